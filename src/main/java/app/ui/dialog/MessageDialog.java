package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.google.android.material.button.MaterialButton;

import app.extensions.GlideExtKt;
import app.extensions.LogExtKt;
import app.extensions.ViewExtKt;
import app.ui.binding.DialogConfirmationBinding;

import kc.l_2;

import lc.i_2;

import t1.a_2;

import app.util.j_2;

/**
 * Chainable dialog tied to a fragment: the setters return this, so a caller can configure the
 * dialog and then call show.
 */
public final class MessageDialog {

    public final DialogConfirmationBinding binding;
    public final MaterialDialog dialog;

    public MessageDialog(Fragment fragment) {
        super();
        i_2.e(fragment, "fragment");
        // requireContext throws if the fragment is not attached, so build this dialog only while
        // the fragment has a context.
        DialogConfirmationBinding inflate = DialogConfirmationBinding.inflate(LayoutInflater.from(fragment.requireContext()));
        i_2.d(inflate, "inflate(LayoutInflater.f\u2026agment.requireContext()))");
        this.binding = inflate;
        Context context = fragment.requireContext();
        i_2.d(context, "fragment.requireContext()");
        MaterialDialog materialDialog = new MaterialDialog(context, null, 2, null);
        materialDialog.a(false);
        // getViewLifecycleOwner throws if the fragment's view does not exist yet, so build this
        // dialog from onViewCreated or later.
        LifecycleExtKt.a(materialDialog, fragment.getViewLifecycleOwner());
        materialDialog.setContentView(this.binding.getRoot());
        j_2 unit = j_2.a;
        this.dialog = materialDialog;
    }

    public static final void onButtonClicked(l_2 onClickListener, MessageDialog this$0, View it) {
        i_2.e(onClickListener, "$onClickListener");
        i_2.e(this$0, "this$0");
        onClickListener.invoke(this$0);
    }

    /**
     * A button becomes visible only when it is bound, so an unbound button keeps its layout
     * visibility. The listener receives this dialog so it can dismiss it.
     */
    public final void bindButton(final MaterialButton btn, int resId, final l_2<? super MessageDialog, j_2> onClickListener) {
        btn.setText(ViewExtKt.getStringOf(btn, resId));
        btn.setVisibility(0);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MessageDialog.onButtonClicked(onClickListener, MessageDialog.this, view);
            }
        });
    }

    /**
     * Any Throwable from dismiss is caught and logged at debug level and never rethrown, so a
     * failed dismiss does not propagate to the caller.
     */
    public final void dismissDialog() {
        try {
            MaterialDialog materialDialog = this.dialog;
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
        } catch (Throwable th) {
            LogExtKt.logDebug("exception caught at Dialog: " + th.getMessage());
        }
    }

    /**
     * Loads the drawable resource into the avatar view with Glide and returns this for chaining.
     */
    public final MessageDialog loadImage(int resId) {
        a_2 circleCrop = GlideExtKt.getOptions().d();
        i_2.d(circleCrop, "requestOptions.circleCrop()");
        t1.d_2 requestOptions2 = (t1.d_2) circleCrop;
        com.bumptech.glide.b_2.u(this.binding.avatar).q(resId).J0(this.binding.avatar);
        return this;
    }

    public final MessageDialog setNegativeButton(int resId, l_2<? super MessageDialog, j_2> onClickListener) {
        i_2.e(onClickListener, "onClickListener");
        MaterialButton materialButton = this.binding.negativeBtn;
        i_2.d(materialButton, "binding.negativeBtn");
        bindButton(materialButton, resId, onClickListener);
        return this;
    }

    public final MessageDialog setPositiveButton(int resId, l_2<? super MessageDialog, j_2> onClickListener) {
        i_2.e(onClickListener, "onClickListener");
        MaterialButton materialButton = this.binding.positiveBtn;
        i_2.d(materialButton, "binding.positiveBtn");
        bindButton(materialButton, resId, onClickListener);
        return this;
    }

    /**
     * Takes ready-made strings; setTitleAndMessageRes takes string resource ids instead.
     */
    public final MessageDialog setTitleAndMessage(String titleRes, String msgRes) {
        i_2.e(titleRes, "titleRes");
        i_2.e(msgRes, "msgRes");
        DialogConfirmationBinding dialogConfirmationBinding = this.binding;
        dialogConfirmationBinding.title.setText(titleRes);
        dialogConfirmationBinding.message.setText(msgRes);
        return this;
    }

    public final void show() {
        this.dialog.show();
    }

    public final MessageDialog setTitleAndMessageRes(@StringRes int titleRes, @StringRes int msgRes) {
        DialogConfirmationBinding dialogConfirmationBinding = this.binding;
        dialogConfirmationBinding.title.setText(ViewExtKt.getBindingString(dialogConfirmationBinding, titleRes));
        dialogConfirmationBinding.message.setText(ViewExtKt.getBindingString(dialogConfirmationBinding, msgRes));
        return this;
    }
}

/*
 * Builds and shows a modal confirmation dialog inside a fragment, in a fluent style where each
 * setter fills the inflated layout and returns the same instance. The constructor inflates the
 * layout and creates the dialog, the setters configure the title, message, avatar and up to two
 * buttons, and show displays it. A button callback receives the dialog itself, because a click
 * does not close it; the callback decides whether to call dismissDialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.google.android.material.button.MaterialButton;

import app.extensions.GlideExtKt;
import app.extensions.LogExtKt;
import app.extensions.ViewExtKt;
import app.ui.binding.DialogConfirmationBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;

public final class MessageDialog {

    public final DialogConfirmationBinding binding;
    public final MaterialDialog dialog;

    /**
     * Must run while the fragment is attached and has a view, because requireContext and
     * getViewLifecycleOwner both throw otherwise.
     */
    public MessageDialog(Fragment fragment) {
        super();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        DialogConfirmationBinding inflate = DialogConfirmationBinding.inflate(LayoutInflater.from(fragment.requireContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026agment.requireContext()))");
        this.binding = inflate;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "fragment.requireContext()");
        MaterialDialog materialDialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        // Touches outside the card leave the dialog open.
        materialDialog.cancelOnTouchOutside(false);
        // Ties the dialog to the fragment's view lifecycle owner rather than to the fragment
        // itself.
        LifecycleExtKt.lifecycleOwner(materialDialog, fragment.getViewLifecycleOwner());
        materialDialog.setContentView(this.binding.getRoot());
        this.dialog = materialDialog;
    }

    /**
     * Target of every bound button: it only forwards this dialog to the caller's listener and
     * never dismisses it.
     */
    public static final void onButtonClicked(Function1 onClickListener, MessageDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onClickListener.invoke(dialog);
    }

    /**
     * Shared by both button setters: it sets the label from a string resource, makes the button
     * visible and replaces any earlier click listener, so calling a setter twice keeps only the
     * last callback.
     */
    public final void bindButton(final MaterialButton btn, int resId, final Function1<? super MessageDialog, Unit> onClickListener) {
        btn.setText(ViewExtKt.getStringOf(btn, resId));
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MessageDialog.onButtonClicked(onClickListener, MessageDialog.this, view);
            }
        });
    }

    public final void dismissDialog() {
        // Any Throwable raised while dismissing is logged with its message and not rethrown, so
        // the caller never sees it.
        try {
            MaterialDialog materialDialog = this.dialog;
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
        } catch (Throwable th) {
            LogExtKt.logDebug("exception caught at Dialog: " + th.getMessage());
        }
    }

    public final MessageDialog loadImage(int resId) {
        // Copies the shared Glide options with a circular crop and loads the drawable resource
        // into the avatar view; Glide.with(view) scopes the request to that view's host.
        RequestOptions circleCrop = GlideExtKt.getOptions().circleCrop();
        Intrinsics.checkNotNullExpressionValue(circleCrop, "requestOptions.circleCrop()");
        Glide.with(this.binding.avatar).load(resId).apply(circleCrop).into(this.binding.avatar);
        return this;
    }

    public final MessageDialog setNegativeButton(int resId, Function1<? super MessageDialog, Unit> onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        MaterialButton materialButton = this.binding.negativeBtn;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.negativeBtn");
        bindButton(materialButton, resId, onClickListener);
        return this;
    }

    public final MessageDialog setPositiveButton(int resId, Function1<? super MessageDialog, Unit> onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        MaterialButton materialButton = this.binding.positiveBtn;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.positiveBtn");
        bindButton(materialButton, resId, onClickListener);
        return this;
    }

    public final MessageDialog setTitleAndMessage(String title, String message) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        DialogConfirmationBinding dialogConfirmationBinding = this.binding;
        dialogConfirmationBinding.title.setText(title);
        dialogConfirmationBinding.message.setText(message);
        return this;
    }

    public final void show() {
        this.dialog.show();
    }

    /**
     * Same as setTitleAndMessage, but both texts are first resolved from string resources through
     * the binding.
     */
    public final MessageDialog setTitleAndMessageRes(@StringRes int titleRes, @StringRes int msgRes) {
        DialogConfirmationBinding dialogConfirmationBinding = this.binding;
        dialogConfirmationBinding.title.setText(ViewExtKt.getBindingString(dialogConfirmationBinding, titleRes));
        dialogConfirmationBinding.message.setText(ViewExtKt.getBindingString(dialogConfirmationBinding, msgRes));
        return this;
    }
}

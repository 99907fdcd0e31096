/*
 * Gives typed access to the dialog_confirmation layout. inflate creates it with or without a
 * parent, and bind resolves the avatar, message, negative and positive buttons and title by id.
 * bind throws NullPointerException naming the first required view it cannot find. A layout edit
 * that drops or renames one of these ids therefore fails at bind time, not later when the view is
 * used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

/**
 * Views of the confirmation dialog: avatar, title, message and two buttons that stay hidden
 * until bound.
 */
public final class DialogConfirmationBinding implements ViewBinding {
    /**
     * The root is held in rootView, and getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView message;

    @NonNull
    public final MaterialButton negativeBtn;

    @NonNull
    public final MaterialButton positiveBtn;

    @NonNull
    public final TextView title;

    public DialogConfirmationBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView message, @NonNull MaterialButton negativeBtn, @NonNull MaterialButton positiveBtn, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.message = message;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without parent layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and added by hand so bind receives the layout root. A null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go avatar, message, negative_btn, positive_btn, title. The first one missing
        // ends the block, and only that one is reported.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.negative_btn;
            MaterialButton negativeBtn = ViewBindings.findChildViewById(rootView, id);
            if (negativeBtn == null) {
                break missingId;
            }

            id = R.id.positive_btn;
            MaterialButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (positiveBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new DialogConfirmationBinding((LinearLayout) rootView, avatar, message, negativeBtn, positiveBtn, title);
        }
        // For example, a layout that has avatar, message and negative_btn but lacks positive_btn
        // yields a message ending in id/positive_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

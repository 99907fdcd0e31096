/*
 * Wraps a modal loading dialog that one toggle can show or hide; show skips the call when the
 * dialog is already visible.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import iq.sgate.tas_heel.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.LoadingDialogBinding;

/**
 * Simple loading dialog.
 */
public final class ProgressDialog {

    public final LoadingDialogBinding binding;
    public final MaterialDialog dialog;

    public ProgressDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MaterialDialog materialDialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        materialDialog.cancelOnTouchOutside(false);
        this.dialog = materialDialog;
        LoadingDialogBinding inflate = LoadingDialogBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        this.binding = inflate;
        materialDialog.setContentView(inflate.getRoot());
        // Limits the width to half the screen width in pixels, for example 540 on a
        // 1080-pixel-wide display; integer division drops any remainder.
        materialDialog.maxWidth(null, context.getResources().getDisplayMetrics().widthPixels / 2);
    }

    public final void clearCancelListener() {
        // Removes any cancel listener from the dialog, so a later cancel runs no callback.
        this.dialog.setOnCancelListener(null);
    }

    public final void show() {
        if (this.dialog.isShowing()) {
            return;
        }
        this.dialog.cornerRadius(null, R.dimen.corner_radius_card);
        this.dialog.show();
    }

    /**
     * Returns this for chaining; true shows the dialog and false dismisses it.
     */
    public final ProgressDialog showOrDismiss(boolean isShown) {
        if (isShown) {
            show();
        } else {
            this.dialog.dismiss();
        }
        return this;
    }
}

/*
 * Binds a dialog of three buttons held in a LinearLayout. inflate builds the view from the payslip
 * dialog layout and calls bind. bind resolves the buttons by ID in the order payslip, pdf,
 * support, and builds the binding only if all three are present. Otherwise it names the first
 * missing one in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

public final class PayslipMoreDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton payslipButton;

    @NonNull
    public final MaterialButton pdfButton;

    @NonNull
    public final MaterialButton supportButton;

    public PayslipMoreDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton payslipButton,
            @NonNull MaterialButton pdfButton, @NonNull MaterialButton supportButton) {
        this.root = rootView;
        this.payslipButton = payslipButton;
        this.pdfButton = pdfButton;
        this.supportButton = supportButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PayslipMoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A null parent is allowed when attachToParent is false; the view then comes back without
        // layout params taken from any parent.
        View root = inflater.inflate(R.layout.dialog_payslip_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayslipMoreDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.payslip_btn;
            MaterialButton payslipButton = ViewBindings.findChildViewById(rootView, id);
            if (payslipButton == null) {
                break missingId;
            }

            id = R.id.pdf_btn;
            MaterialButton pdfButton = ViewBindings.findChildViewById(rootView, id);
            if (pdfButton == null) {
                break missingId;
            }

            id = R.id.support_btn;
            MaterialButton supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }

            // All three fields have the same type, so each button is tied to its ID only by this
            // argument order.
            return new PayslipMoreDialogBinding((LinearLayout) rootView, payslipButton, pdfButton, supportButton);
        }
        // Example: a layout with payslip_btn and pdf_btn but no support_btn breaks on the third
        // lookup, and the message names support_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a card-style confirmation dialog with two sections. One is a confirmation area with an
 * amount field and OK and cancel buttons; the other is a loading area with its own cancel button.
 * Both sections are found and kept together in one binding. The one-argument inflate forwards to
 * the three-argument one, which inflates the dialog layout and hands the root to bind. Any of the
 * eight children being absent stops binding with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import iq.sgate.tas_heel.R;

public final class OrderConfirmationDialogBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final LinearLayout confirmationLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextInputLayout inputTotalAmount;

    @NonNull
    public final MaterialButton loadingCancelButton;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final MaterialButton okButton;

    @NonNull
    public final TextInputEditText totalAmountText;

    public OrderConfirmationDialogBinding(@NonNull CardView rootView, @NonNull MaterialButton cancelButton,
            @NonNull LinearLayout confirmationLayout, @NonNull TextView descriptionText,
            @NonNull TextInputLayout inputTotalAmount, @NonNull MaterialButton loadingCancelButton,
            @NonNull LinearLayout loadingLayout, @NonNull MaterialButton okButton,
            @NonNull TextInputEditText totalAmountText) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.confirmationLayout = confirmationLayout;
        this.descriptionText = descriptionText;
        this.inputTotalAmount = inputTotalAmount;
        this.loadingCancelButton = loadingCancelButton;
        this.loadingLayout = loadingLayout;
        this.okButton = okButton;
        this.totalAmountText = totalAmountText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater has no ViewGroup to generate layout params from, so layout_*
     * attributes on the root are not applied; the result is a detached view a dialog can take as
     * its content.
     */
    @NonNull
    public static OrderConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent given, layout params for the root are built from its attributes.
     * attachToParent true adds the view to parent afterwards; false leaves adding to the caller.
     */
    @NonNull
    public static OrderConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_order_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderConfirmationDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cancel_btn;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirmation_layout;
            LinearLayout confirmationLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmationLayout == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // input_total_amount and total_amount_txt are separate required views of different
            // types, a TextInputLayout and a TextInputEditText, so a layout that drops either one
            // fails binding.
            id = R.id.input_total_amount;
            TextInputLayout inputTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (inputTotalAmount == null) {
                break missingId;
            }

            id = R.id.loading_cancel_btn;
            MaterialButton loadingCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (loadingCancelButton == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // This is the last lookup. Because the generic return type is inferred from the
            // variable, a view under this ID that is not a TextInputEditText raises
            // ClassCastException here rather than yielding null.
            id = R.id.total_amount_txt;
            TextInputEditText totalAmountText = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; cancelButton, loadingCancelButton and
            // okButton share a type, so only this order keeps each tied to its own ID.
            return new OrderConfirmationDialogBinding((CardView) rootView, cancelButton, confirmationLayout,
                    descriptionText, inputTotalAmount, loadingCancelButton, loadingLayout, okButton, totalAmountText);
        }
        // Example: if loading_layout is absent, five lookups succeed and the sixth returns null
        // with id left at loading_layout. The exception message then names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an order dialog laid out in a LinearLayout, with three text views and two buttons. inflate
 * creates the view from the dialog layout and passes it to bind. bind resolves the five children
 * in declared order and either builds the binding or throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

public final class OrderDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final TextView merchantNameText;

    @NonNull
    public final MaterialButton orderButton;

    @NonNull
    public final TextView personalNameText;

    @NonNull
    public final TextView phoneNumberText;

    /**
     * Fields are final and set only here, so a binding keeps the same view objects for its whole
     * life; inflating the layout again needs a new binding.
     */
    public OrderDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
            @NonNull TextView merchantNameText, @NonNull MaterialButton orderButton,
            @NonNull TextView personalNameText, @NonNull TextView phoneNumberText) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.merchantNameText = merchantNameText;
        this.orderButton = orderButton;
        this.personalNameText = personalNameText;
        this.phoneNumberText = phoneNumberText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added by addView only when asked; a null parent is
        // fine only while attachToParent is false.
        View root = inflater.inflate(R.layout.dialog_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // cancel_btn is also used by the logout and order confirmation dialogs;
            // findChildViewById searches only beneath this rootView, so the same ID in another
            // layout does not interfere.
            id = R.id.cancel_btn;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.merchant_name_txt;
            TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
            if (merchantNameText == null) {
                break missingId;
            }

            id = R.id.order_btn;
            MaterialButton orderButton = ViewBindings.findChildViewById(rootView, id);
            if (orderButton == null) {
                break missingId;
            }

            id = R.id.personal_name_txt;
            TextView personalNameText = ViewBindings.findChildViewById(rootView, id);
            if (personalNameText == null) {
                break missingId;
            }

            id = R.id.phone_number_txt;
            TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberText == null) {
                break missingId;
            }

            // merchantNameText, personalNameText and phoneNumberText share the TextView type, so
            // mixing up their positions here would compile yet bind each field to another label.
            return new OrderDialogBinding((LinearLayout) rootView, cancelButton, merchantNameText, orderButton,
                    personalNameText, phoneNumberText);
        }
        // Example: a root lacking order_btn passes two lookups, breaks on the third, and the
        // message names order_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

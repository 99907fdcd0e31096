/*
 * Binds a card item holding a date label and a radio button, looked up by ID under a CardView
 * root; if either child is missing, binding stops with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

public final class InstallmentItemBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final RadioButton installmentText;

    public InstallmentItemBinding(@NonNull CardView rootView, @NonNull TextView dateText,
            @NonNull RadioButton installmentText) {
        this.root = rootView;
        this.dateText = dateText;
        this.installmentText = installmentText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static InstallmentItemBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups must succeed before the constructor runs; on the first null the break skips
        // to the error path with id still set to the absent view. Example: if date_text exists but
        // installment_text does not, the message names installment_text.
        missingId: {
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.installment_text;
            RadioButton installmentText = ViewBindings.findChildViewById(rootView, id);
            if (installmentText == null) {
                break missingId;
            }

            return new InstallmentItemBinding((CardView) rootView, dateText, installmentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

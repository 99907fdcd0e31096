/*
 * Binds an installment card. bind looks up thirteen descendant views of a CardView root in a fixed
 * order and stops at the first one missing. Otherwise it passes them all to the constructor, which
 * stores the root and the views it exposes as public fields. Those fields include the three radio
 * buttons, a progress bar and several labels, so they can be read without further lookups. Only
 * bind is offered, so callers supply an already built view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

public final class InstallmentPaymentBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final ProgressBar installmentProgress;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RadioButton paidRadio;

    @NonNull
    public final RadioButton pendingRadio;

    @NonNull
    public final LinearLayout radioContainer;

    @NonNull
    public final TextView totalPaidText;

    @NonNull
    public final TextView totalPriceText;

    @NonNull
    public final RadioButton unpaidRadio;

    /**
     * Parameters arrive in the same order as the lookups in bind. Several share a type (TextView,
     * RadioButton), so swapping two of them in the call would still compile but tie a field to the
     * wrong view.
     */
    public InstallmentPaymentBinding(@NonNull CardView rootView, @NonNull ConstraintLayout containerLayout,
            @NonNull TextView dateText, @NonNull TextView dateText3, @NonNull TextView dateText5,
            @NonNull TextView idText, @NonNull ProgressBar installmentProgress, @NonNull TextView nameText,
            @NonNull RadioButton paidRadio, @NonNull RadioButton pendingRadio, @NonNull LinearLayout radioContainer,
            @NonNull TextView totalPaidText, @NonNull TextView totalPriceText, @NonNull RadioButton unpaidRadio) {
        this.root = rootView;
        this.dateText = dateText;
        this.idText = idText;
        this.installmentProgress = installmentProgress;
        this.nameText = nameText;
        this.paidRadio = paidRadio;
        this.pendingRadio = pendingRadio;
        this.radioContainer = radioContainer;
        this.totalPaidText = totalPaidText;
        this.totalPriceText = totalPriceText;
        this.unpaidRadio = unpaidRadio;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static InstallmentPaymentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives failure a single exit. Each step writes id first, so any break
        // leaves id pointing at the view that was not found, and the code after the block reports
        // it.
        missingId: {
            id = R.id.container;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.date_text3;
            TextView dateText3 = ViewBindings.findChildViewById(rootView, id);
            if (dateText3 == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.date_text5;
            TextView dateText5 = ViewBindings.findChildViewById(rootView, id);
            if (dateText5 == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.id_txt;
            TextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.installment_progress;
            ProgressBar installmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (installmentProgress == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.name_txt;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The variable's type fixes the generic return of findChildViewById, so a view under
            // this ID that is not a RadioButton fails with ClassCastException at this assignment
            // rather than returning null.
            id = iq.sgate.tas_heel.R.id.paid_text;
            RadioButton paidRadio = ViewBindings.findChildViewById(rootView, id);
            if (paidRadio == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.pending_text;
            RadioButton pendingRadio = ViewBindings.findChildViewById(rootView, id);
            if (pendingRadio == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.radio_container;
            LinearLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
            if (radioContainer == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.total_paid_txt;
            TextView totalPaidText = ViewBindings.findChildViewById(rootView, id);
            if (totalPaidText == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.total_price_text;
            TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceText == null) {
                break missingId;
            }

            id = iq.sgate.tas_heel.R.id.unpaid_text;
            RadioButton unpaidRadio = ViewBindings.findChildViewById(rootView, id);
            if (unpaidRadio == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the root cast throws
            // ClassCastException if the root is not a CardView.
            return new InstallmentPaymentBinding((CardView) rootView, containerLayout, dateText, dateText3, dateText5,
                    idText, installmentProgress, nameText, paidRadio, pendingRadio, radioContainer, totalPaidText,
                    totalPriceText, unpaidRadio);
        }
        // Example: a root with every view except total_paid_txt passes ten lookups and breaks on
        // the eleventh. The message then carries the resource name of total_paid_txt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

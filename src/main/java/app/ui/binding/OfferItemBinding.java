/*
 * Binds one product row: its description, price and title text views. inflate creates the row
 * unattached and gives it to bind. bind finds description_text, price_txt and title_txt in that
 * order and returns a binding, or throws naming the first absent id.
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

import iq.sgate.tas_heel.R;

/**
 * One product of an offer: name, description and price.
 */
public final class OfferItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the given view to LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView priceTxt;

    @NonNull
    public final TextView titleTxt;

    /**
     * Stores the references without checks; bind calls it only after all three views were found.
     */
    public OfferItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull TextView priceTxt, @NonNull TextView titleTxt) {
        this.root = rootView;
        this.descriptionText = descriptionText;
        this.priceTxt = priceTxt;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to inflate, because inflate would then return the parent
        // instead of the row.
        View root = inflater.inflate(R.layout.item_offer_product, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; a list that adds its own rows,
            // such as RecyclerView, needs false here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfferItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // description_text and title_txt are the same ids the notification card uses, but
            // lookups are confined to this row's root, so the two do not clash.
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.price_txt;
            TextView priceTxt = ViewBindings.findChildViewById(rootView, id);
            if (priceTxt == null) {
                break missingId;
            }

            id = R.id.title_txt;
            TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            return new OfferItemBinding((LinearLayout) rootView, descriptionText, priceTxt, titleTxt);
        }
        // Example: a row layout without price_txt leaves id at price_txt after description_text
        // was found, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

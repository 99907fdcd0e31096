/*
 * Gives typed access to the item_offer row. inflate builds it, and bind finds five required
 * children by id, failing with NullPointerException on the first one missing. A row adapter can
 * inflate through it or bind a view it already has. The fields then reach the views directly, with
 * no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * An offer or booking row: cover image, title, description, date and a status chip.
 */
public final class BookingItemBinding implements ViewBinding {
    /**
     * The CardView that getRoot returns. bind casts the inflated root to it.
     */
    @NonNull
    public final CardView root;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final TextView dateTxt;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView statusTxt;

    @NonNull
    public final TextView titleTxt;

    /**
     * Stores views already found and checks nothing itself. bind is the path that verifies each
     * view exists.
     */
    public BookingItemBinding(@NonNull CardView rootView, @NonNull ImageView coverImg, @NonNull TextView dateTxt, @NonNull TextView descriptionText, @NonNull TextView statusTxt, @NonNull TextView titleTxt) {
        this.root = rootView;
        this.coverImg = coverImg;
        this.dateTxt = dateTxt;
        this.descriptionText = descriptionText;
        this.statusTxt = statusTxt;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static BookingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added afterwards, so bind receives the row itself and
        // not the parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order cover, date, description, status, title. The first null breaks
        // out, so only that view is reported even when several are missing.
        missingId: {
            id = R.id.cover_img;
            ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
            if (coverImg == null) {
                break missingId;
            }

            id = R.id.date_txt;
            TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
            if (dateTxt == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.status_txt;
            TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
            if (statusTxt == null) {
                break missingId;
            }

            id = R.id.title_txt;
            TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CardView, or ClassCastException is thrown.
            return new BookingItemBinding((CardView) rootView, coverImg, dateTxt, descriptionText, statusTxt, titleTxt);
        }
        // For example, a layout lacking only status_txt gives a message ending in id/status_txt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

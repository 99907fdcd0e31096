/*
 * Binds the cover image, date, description and title of a notification card from an already
 * inflated view. Only bind is offered, so whoever creates the row must inflate it and pass the
 * result in. bind checks the four ids in order and throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * Binding for a notification row with a cover image ({@code R.layout.item_notification_offer}).
 */
public final class NotificationItemBinding implements ViewBinding {
    /**
     * The card itself; bind casts the given view to CardView, so the row's top element must be
     * one.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    public NotificationItemBinding(@NonNull CardView rootView, @NonNull ImageView coverImg, @NonNull TextView dateText, @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.coverImg = coverImg;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View rootView) {
        // The checks are nested, and each success sets id to the next lookup, so a failure leaves
        // id on the missing view. If title_txt is absent, the other three were found and the
        // message names title_txt.
        int id = R.id.cover_img;
        ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
        if (coverImg != null) {
            id = R.id.date_txt;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText != null) {
                id = R.id.description_text;
                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    id = R.id.title_txt;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // Built only when all four views were found.
                        return new NotificationItemBinding((CardView) rootView, coverImg, dateText, descriptionText, titleText);
                    }
                }
            }
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

/*
 * Wraps an already inflated card layout whose root must be a CardView, giving callers typed access
 * to its container, description text, icon and title text without repeated lookups. bind checks
 * five children by id in a fixed order (arrow, container, description, icon, title) and builds the
 * binding only when all of them are found, otherwise it throws naming the first one missing. There
 * is no inflate method here, so callers inflate the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * Binding for a single card item.
 */
public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView descriptionTxt;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleTxt;

    public CardItemBinding(@NonNull CardView rootView, @NonNull ImageView arrow, @NonNull ConstraintLayout container, @NonNull TextView descriptionTxt, @NonNull ImageView icon, @NonNull TextView titleTxt) {
        this.rootView = rootView;
        this.container = container;
        this.descriptionTxt = descriptionTxt;
        this.icon = icon;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the id that
        // was not found; for example, with arrow present but container absent, id equals the
        // container id and the exception names it.
        int id = R.id.arrow;
        // findChildViewById searches the root's descendants for the id and returns null when none
        // matches, which is what each null check below relies on.
        ImageView arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.description_txt;
                TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
                if (descriptionTxt != null) {
                    id = R.id.icon;
                    ImageView icon = ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.title_txt;
                        TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
                        if (titleTxt != null) {
                            // Reached only after all five lookups succeed; the cast throws
                            // ClassCastException if the root passed in is not a CardView, even
                            // when every child was found.
                            return new CardItemBinding((CardView) rootView, arrow, container, descriptionTxt, icon, titleTxt);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as a name rather than a number.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

}

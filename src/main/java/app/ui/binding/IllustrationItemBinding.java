/*
 * Resolves the three required children of an item layout rooted at a ConstraintLayout and keeps
 * them with the root. Only bind is offered, so callers inflate the view themselves and pass it in.
 * A missing child ends binding with an exception naming its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

public final class IllustrationItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView illustrationImage;

    @NonNull
    public final TextView mainTitleText;

    public IllustrationItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText,
            @NonNull ImageView illustrationImage, @NonNull TextView mainTitleText) {
        this.root = rootView;
        this.descriptionText = descriptionText;
        this.illustrationImage = illustrationImage;
        this.mainTitleText = mainTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IllustrationItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that a break leaves it holding the ID that just
        // failed; the checks run in declared order, so only the first missing view is reported.
        missingId: {
            id = R.id.description_txt;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.illustration_img;
            ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
            if (illustrationImage == null) {
                break missingId;
            }

            id = R.id.main_title_txt;
            TextView mainTitleText = ViewBindings.findChildViewById(rootView, id);
            if (mainTitleText == null) {
                break missingId;
            }

            // Reached only after all lookups pass; the cast throws ClassCastException if the root
            // is not a ConstraintLayout.
            return new IllustrationItemBinding((ConstraintLayout) rootView, descriptionText, illustrationImage,
                    mainTitleText);
        }
        // getResourceName turns the numeric ID into its package:type/entry form for the message,
        // so the failure is readable without looking up the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the item_offer_gallery layout, whose only required child is the cover image. inflate
 * builds the item unattached, adds it to parent when asked, and passes it to bind, which either
 * returns the binding or throws a NullPointerException naming cover_img.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * One image of an offer's gallery.
 */
public final class SingleImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView coverImg;

    public SingleImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverImg) {
        this.root = rootView;
        this.coverImg = coverImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the item's own root; a non-null parent is
        // needed only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_offer_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleImageBinding bind(@NonNull View rootView) {
        int id;
        // A single lookup still uses the labelled-block pattern, so a missing cover_img reaches
        // the shared error path below.
        missingId: {
            id = R.id.cover_img;
            ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
            if (coverImg == null) {
                break missingId;
            }

            // The cast requires the item's root to be a FrameLayout.
            return new SingleImageBinding((FrameLayout) rootView, coverImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a LinearLayout root and its title TextView; the root is exposed twice, as root and as
 * containerLayout, which are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

public final class TitleLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView titleText;

    public TitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
            @NonNull TextView titleText) {
        this.root = rootView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TitleLayoutBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a LinearLayout fails with ClassCastException
        // before any lookup.
        LinearLayout containerLayout = (LinearLayout) rootView;

        int id = R.id.title_txt;
        // With a single required child no labeled block is needed; a missing title_txt is reported
        // straight away with its resource name.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new TitleLayoutBinding((LinearLayout) rootView, containerLayout, titleText);
    }
}

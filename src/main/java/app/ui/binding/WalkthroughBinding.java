/*
 * Binds the walkthrough screen: a LinearLayout root containing a CircleIndicator2, a next button
 * and a RecyclerView with id rv_items. inflate builds the layout and can attach it to a parent,
 * then hands the root to bind. bind finds the three children by id in that order and throws naming
 * the first missing one. The views are kept as public fields so callers can use them without
 * looking them up again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Binding for {@code R.layout.activity_walkthrough}.
 */
public final class WalkthroughBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CircleIndicator2 indicator;

    @NonNull
    public final MaterialButton nextBtn;

    /**
     * Only located here; setting its adapter and layout manager is left to the caller.
     */
    @NonNull
    public final RecyclerView rvItems;

    public WalkthroughBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator2 indicator, @NonNull MaterialButton nextBtn, @NonNull RecyclerView rvItems) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.nextBtn = nextBtn;
        this.rvItems = rvItems;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller must place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout's own root instead of parent, so bind
        // receives the LinearLayout it casts.
        View root = inflater.inflate(R.layout.activity_walkthrough, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalkthroughBinding bind(@NonNull View rootView) {
        // id changes before each lookup, so with indicator and next_btn found but rv_items
        // missing, id holds rv_items' id and the exception names it.
        int id = R.id.indicator;
        CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator != null) {
            id = R.id.next_btn;
            MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn != null) {
                id = R.id.rv_items;
                RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
                if (rvItems != null) {
                    // Reached only after all three lookups succeed; the cast throws
                    // ClassCastException if the root is not a LinearLayout.
                    return new WalkthroughBinding((LinearLayout) rootView, indicator, nextBtn, rvItems);
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

}

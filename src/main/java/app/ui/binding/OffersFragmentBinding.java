/*
 * Wraps the fragment_offers layout and holds direct references to its list, refresh container,
 * empty-state container and message text. inflate inflates the tree without attaching it, adds the
 * root to parent itself when asked, then passes the root to bind. bind looks up each required
 * child by ID in a fixed order and builds the binding only when every lookup succeeds. The first
 * absent ID ends the lookup and causes a NullPointerException that names that resource, so
 * removing or renaming an ID in the layout fails as soon as the view is bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * A paged list with pull-to-refresh and an empty-list message; the offers and the booked offers screens use it.
 */
public final class OffersFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView messageTxt;

    @NonNull
    public final LinearLayout noData;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBookings;

    /**
     * Stores the views exactly as given, with no checks of its own; bind calls it only after
     * confirming that every view was found.
     */
    public OffersFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView messageTxt, @NonNull LinearLayout noData, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvBookings) {
        this.root = rootView;
        this.messageTxt = messageTxt;
        this.noData = noData;
        this.refreshLayout = refreshLayout;
        this.rvBookings = rvBookings;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static OffersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent, and
        // bind needs that root. When attachToParent is true, parent must be non-null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffersFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labelled block jumps straight to the error path while id still holds
        // the ID that failed; for example, if no_data is absent, the message names no_data even
        // though message_txt was found.
        missingId: {
            id = R.id.message_txt;
            TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
            if (messageTxt == null) {
                break missingId;
            }

            id = R.id.no_data;
            LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_bookings;
            RecyclerView rvBookings = ViewBindings.findChildViewById(rootView, id);
            if (rvBookings == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a FrameLayout; any other root type
            // throws ClassCastException here.
            return new OffersFragmentBinding((FrameLayout) rootView, messageTxt, noData, refreshLayout, rvBookings);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the exception
        // text shows a readable name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

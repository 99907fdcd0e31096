/*
 * Binds the notifications page: the empty-state view, the list and the swipe container. inflate
 * makes the layout unattached, and bind finds no_data, rv_notifications and swipe in that order.
 * It returns a binding or throws with the first id not found; the root must be a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * Binding for {@code R.layout.fragment_notifications}.
 */
public final class NotificationsFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A plain View, so it is shown or hidden with View methods such as setVisibility.
     */
    @NonNull
    public final View noData;

    @NonNull
    public final RecyclerView rvNotifications;

    /**
     * Must be a SwipeRefreshLayout; a view of another type under the id swipe fails the typed
     * assignment with ClassCastException.
     */
    @NonNull
    public final SwipeRefreshLayout swipe;

    public NotificationsFragmentBinding(@NonNull FrameLayout rootView, @NonNull View noData, @NonNull RecyclerView rvNotifications, @NonNull SwipeRefreshLayout swipe) {
        this.rootView = rootView;
        this.noData = noData;
        this.rvNotifications = rvNotifications;
        this.swipe = swipe;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the bound view is this layout and not the parent.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            // parent must be non-null if attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsFragmentBinding bind(@NonNull View rootView) {
        // The lookups are nested, so a missing view stops the chain with id still on it; a missing
        // swipe, for example, leaves id at swipe after the first two succeeded.
        int id = R.id.no_data;
        View noData = ViewBindings.findChildViewById(rootView, id);
        if (noData != null) {
            id = R.id.rv_notifications;
            RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
            if (rvNotifications != null) {
                id = R.id.swipe;
                SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
                if (swipe != null) {
                    return new NotificationsFragmentBinding((FrameLayout) rootView, noData, rvNotifications, swipe);
                }
            }
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

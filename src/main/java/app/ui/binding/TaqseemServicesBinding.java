/*
 * Binds the screen whose LinearLayout root holds a fragment container with id
 * auth_nav_host_fragment, a text with id demo and a MaterialToolbar. inflate builds that layout
 * and can attach it to a parent, then bind requires all three children in that order before
 * building the binding. If any child is missing, bind throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import iq.sgate.tas_heel.R;

/**
 * Binding for the Taqseem services screen.
 */
public final class TaqseemServicesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Set only from a toolbar bind has found, so it is never null once the binding exists.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    public TaqseemServicesBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView authNavHostFragment, @NonNull TextView demo, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaqseemServicesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the caller to set the returned root
        // as content or add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaqseemServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout's own root rather than parent, which bind
        // casts to LinearLayout.
        View root = inflater.inflate(R.layout.activity_taqseem_services, parent, false);
        // With true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaqseemServicesBinding bind(@NonNull View rootView) {
        // id changes before each lookup; with auth_nav_host_fragment and demo found but toolbar
        // missing, id still holds the toolbar id and the exception names it.
        int id = R.id.auth_nav_host_fragment;
        FragmentContainerView authNavHostFragment = ViewBindings.findChildViewById(rootView, id);
        if (authNavHostFragment != null) {
            id = R.id.demo;
            TextView demo = ViewBindings.findChildViewById(rootView, id);
            if (demo != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // LinearLayout, even when all three children exist.
                    return new TaqseemServicesBinding((LinearLayout) rootView, authNavHostFragment, demo, toolbar);
                }
            }
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

}

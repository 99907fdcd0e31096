/*
 * Binds the main screen's app bar, toolbar, bottom navigation, demo view and fragment container.
 * The one-argument inflate delegates with no parent. bind tries the five ids in turn through
 * nested checks and builds the binding only in the innermost one, where all were found. Falling
 * out of any check reaches the shared throw, which names the id left in id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import iq.sgate.tas_heel.R;

/**
 * Binding for {@code R.layout.activity_main}.
 */
public final class MainActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * Typed as a plain View, so only View members are usable without a cast.
     */
    @NonNull
    public final View demo;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final MaterialToolbar toolbar;

    public MainActivityBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull BottomNavigationView bottomNavigation, @NonNull View demo, @NonNull FrameLayout fragmentContainer, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bottomNavigation = bottomNavigation;
        this.demo = demo;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Valid without a container because attachToParent is false, so addView is never called on
        // the null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the inflated layout even when a parent is given; with true
        // it would return the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when any check fails control leaves the nested
        // ifs with id on the failed one. Example: if demo is missing, app_bar_layout and
        // bottom_navigation were found, id is demo, and the message names it.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation != null) {
                id = R.id.demo;
                View demo = ViewBindings.findChildViewById(rootView, id);
                if (demo != null) {
                    id = R.id.fragment_container;
                    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                    if (fragmentContainer != null) {
                        id = R.id.toolbar;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The root is cast to LinearLayout; a top element of another type
                            // throws ClassCastException.
                            return new MainActivityBinding((LinearLayout) rootView, appBarLayout, bottomNavigation, demo, fragmentContainer, toolbar);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, of the form package:id/entry, instead of the bare
        // number.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

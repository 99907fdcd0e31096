/*
 * Binds the toolbar, step indicator and demo view of the KYC host layout. The one-argument inflate
 * delegates with no parent and no attach. bind then finds the three children in order and returns
 * a binding, or throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.shuhart.stepview.StepView;

import iq.sgate.tas_heel.R;

/**
 * Views of the KYC host: toolbar, step indicator and the hidden demo banner. The layout also holds
 * fragment_container, where FragNav puts the pages.
 */
public final class KycActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as a plain View, so only View members such as setVisibility are usable without a cast.
     */
    @NonNull
    public final View demo;

    @NonNull
    public final StepView stepView;

    @NonNull
    public final MaterialToolbar toolbar;

    public KycActivityBinding(@NonNull LinearLayout rootView, @NonNull View demo, @NonNull StepView stepView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.demo = demo;
        this.stepView = stepView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KycActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Safe with a null parent only because attachToParent is false, so addView is never called
        // on it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KycActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached for the same reason as the other bindings: with true, inflate would
        // return the parent, not this layout.
        View root = inflater.inflate(R.layout.activity_kyc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KycActivityBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it on the missing view; the lookups
        // run demo, step_view, then toolbar.
        missingId: {
            id = R.id.demo;
            View demo = ViewBindings.findChildViewById(rootView, id);
            if (demo == null) {
                break missingId;
            }

            id = R.id.step_view;
            StepView stepView = ViewBindings.findChildViewById(rootView, id);
            if (stepView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new KycActivityBinding((LinearLayout) rootView, demo, stepView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the single button of the face-check page. inflate creates the layout unattached and then
 * binds it; bind throws with the id's name if next_btn is missing.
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

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

/**
 * Views of the face check page: the button that opens the face camera.
 */
public final class KycLivenessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Named nextButton, while its layout id is next_btn.
     */
    @NonNull
    public final MaterialButton nextButton;

    public KycLivenessBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton nextButton) {
        this.rootView = rootView;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KycLivenessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns this layout rather than the parent; attaching happens
        // below.
        View root = inflater.inflate(R.layout.kyc_fragment_liveness, parent, false);
        // Calls addView on parent, so parent may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KycLivenessBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the labeled block still gives the shared failure path: id is
        // next_btn whenever the throw is reached.
        missingId: {
            id = R.id.next_btn;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            return new KycLivenessBinding((LinearLayout) rootView, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

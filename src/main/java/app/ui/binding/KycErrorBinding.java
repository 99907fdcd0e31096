/*
 * Binds the message list and retry button of the error sheet from its layout. inflate creates the
 * view unattached and hands it to bind. bind finds the RecyclerView and then the button, returning
 * a binding or throwing with the name of whichever was not found.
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

/**
 * Views of the KYC error sheet: the list of server messages and the retry button.
 */
public final class KycErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * findChildViewById's generic result is cast at this assignment, so a view of another class
     * under the id errors throws ClassCastException rather than yielding null.
     */
    @NonNull
    public final RecyclerView errors;

    /**
     * Held as retryButton, although its layout id is retry_btn.
     */
    @NonNull
    public final MaterialButton retryButton;

    public KycErrorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView errors, @NonNull MaterialButton retryButton) {
        this.rootView = rootView;
        this.errors = errors;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KycErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so inflate returns the sheet's own root for bind.
        View root = inflater.inflate(R.layout.kyc_dialog_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KycErrorBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the view that was not found; errors is checked before retry_btn.
        missingId: {
            id = R.id.errors;
            RecyclerView errors = ViewBindings.findChildViewById(rootView, id);
            if (errors == null) {
                break missingId;
            }

            id = R.id.retry_btn;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new KycErrorBinding((LinearLayout) rootView, errors, retryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

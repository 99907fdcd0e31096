/*
 * Gives typed access to the four document-choice buttons on the KYC document page. inflate builds
 * the layout without attaching it and passes it to bind. bind looks up the buttons by id one after
 * another and returns a binding only when all four exist. If any button is missing, it throws a
 * NullPointerException carrying that id's resource name.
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
 * Views of the document choice page: one button per document type.
 */
public final class KycDocumentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton civilIdBtn;

    @NonNull
    public final MaterialButton drivingLicenseBtn;

    @NonNull
    public final MaterialButton nationalIdBtn;

    @NonNull
    public final MaterialButton passportBtn;

    /**
     * Takes views that have already been found and runs no checks, so passing null here would
     * break the NonNull promise of the fields.
     */
    public KycDocumentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton civilIdBtn, @NonNull MaterialButton drivingLicenseBtn, @NonNull MaterialButton nationalIdBtn, @NonNull MaterialButton passportBtn) {
        this.rootView = rootView;
        this.civilIdBtn = civilIdBtn;
        this.drivingLicenseBtn = drivingLicenseBtn;
        this.nationalIdBtn = nationalIdBtn;
        this.passportBtn = passportBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KycDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied after inflation rather than passed through, so the view
        // returned and bound is always the inflated layout itself.
        View root = inflater.inflate(R.layout.kyc_fragment_document, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KycDocumentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run civil_id_btn, driving_license_btn, national_id_btn, passport_btn. For
        // example, a layout without passport_btn throws naming passport_btn after the other three
        // were found.
        missingId: {
            id = R.id.civil_id_btn;
            MaterialButton civilIdBtn = ViewBindings.findChildViewById(rootView, id);
            if (civilIdBtn == null) {
                break missingId;
            }

            id = R.id.driving_license_btn;
            MaterialButton drivingLicenseBtn = ViewBindings.findChildViewById(rootView, id);
            if (drivingLicenseBtn == null) {
                break missingId;
            }

            id = R.id.national_id_btn;
            MaterialButton nationalIdBtn = ViewBindings.findChildViewById(rootView, id);
            if (nationalIdBtn == null) {
                break missingId;
            }

            id = R.id.passport_btn;
            MaterialButton passportBtn = ViewBindings.findChildViewById(rootView, id);
            if (passportBtn == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a LinearLayout or the
            // cast throws.
            return new KycDocumentBinding((LinearLayout) rootView, civilIdBtn, drivingLicenseBtn, nationalIdBtn, passportBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the two views of a document-side page, the picture and the start button, from its layout.
 * bind checks document_img first, then start_btn, and throws with the first missing name. inflate
 * always routes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

/**
 * Views of a document-side page (front or back): the sample picture and the start button.
 */
public final class KycDocumentSideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView documentImg;

    @NonNull
    public final MaterialButton startBtn;

    public KycDocumentSideBinding(@NonNull LinearLayout rootView, @NonNull ImageView documentImg, @NonNull MaterialButton startBtn) {
        this.rootView = rootView;
        this.documentImg = documentImg;
        this.startBtn = startBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KycDocumentSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the returned view is the page itself and not the parent.
        View root = inflater.inflate(R.layout.kyc_fragment_document_side, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KycDocumentSideBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched, and that is what the error reports after a break.
        missingId: {
            id = R.id.document_img;
            ImageView documentImg = ViewBindings.findChildViewById(rootView, id);
            if (documentImg == null) {
                break missingId;
            }

            id = R.id.start_btn;
            MaterialButton startBtn = ViewBindings.findChildViewById(rootView, id);
            if (startBtn == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; any other top element makes the cast fail.
            return new KycDocumentSideBinding((LinearLayout) rootView, documentImg, startBtn);
        }
        // For example, a layout without start_btn gives a message ending in id/start_btn, since
        // document_img was already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

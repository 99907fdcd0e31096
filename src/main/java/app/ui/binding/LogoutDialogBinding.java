/*
 * Binds the logout dialog layout, a LinearLayout holding a message and two buttons. inflate builds
 * the view from the dialog layout and delegates to bind. bind finds the three children and fails
 * with a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

public final class LogoutDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton logoutButton;

    @NonNull
    public final TextView logoutText;

    public LogoutDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
            @NonNull MaterialButton logoutButton, @NonNull TextView logoutText) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.logoutButton = logoutButton;
        this.logoutText = logoutText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false so the inflater returns the new root itself rather than the
        // parent. Attaching, when requested, happens through addView instead, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogoutDialogBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups run in field order; id tracks the current one so the failure message
        // names the exact view not found.
        missingId: {
            id = R.id.cancel_btn;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.logout_btn;
            MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            id = R.id.logout_txt;
            TextView logoutText = ViewBindings.findChildViewById(rootView, id);
            if (logoutText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the layout root is a LinearLayout.
            return new LogoutDialogBinding((LinearLayout) rootView, cancelButton, logoutButton, logoutText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

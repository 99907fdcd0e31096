/*
 * Binds one payslip line, a LinearLayout root holding a name text and a value text. The
 * one-argument inflate builds a detached view for callers that place it themselves, while the
 * three-argument form can attach it to a parent. Both forms end in bind, which resolves the two
 * texts by id and throws naming whichever is missing.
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

import iq.sgate.tas_heel.R;

/**
 * Binding for {@code R.layout.item_payslip}.
 */
public final class PayslipItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView nameTxt;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView valueTxt;

    public PayslipItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTxt, @NonNull LinearLayout container, @NonNull TextView valueTxt) {
        this.rootView = rootView;
        this.nameTxt = nameTxt;
        this.container = container;
        this.valueTxt = valueTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayslipItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller must add the returned root to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayslipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the item's own root instead of parent, so bind
        // receives the LinearLayout it casts.
        View root = inflater.inflate(R.layout.item_payslip, parent, false);
        // With true, parent must be non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayslipItemBinding bind(@NonNull View rootView) {
        int id = R.id.name_txt;
        TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
        if (nameTxt != null) {
            // container is the root itself cast to LinearLayout, not a child found by id, so
            // rootView and container always refer to the same view; the cast throws
            // ClassCastException if the root is another type.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.value_txt;
            TextView valueTxt = ViewBindings.findChildViewById(rootView, id);
            if (valueTxt != null) {
                return new PayslipItemBinding((LinearLayout) rootView, nameTxt, container, valueTxt);
            }
        }
        // If name_txt is missing, id still holds that value here, so the message names name_txt;
        // if only value_txt is missing, it names value_txt.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

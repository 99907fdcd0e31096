/*
 * Wraps the fragment_services layout and gives typed access to the services list, the payroll
 * status row with its text and end icon, and the connect button. inflate builds the tree
 * unattached, optionally adds it to parent, and passes the root to bind. bind finds the five
 * children in alphabetical order through nested null checks and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException that names the first ID it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * Binding for {@code R.layout.fragment_services}.
 */
public final class ServicesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button connectBtn;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final View payrollStatusContainer;

    @NonNull
    public final TextView payrollStatusTxt;

    @NonNull
    public final RecyclerView rvServices;

    /**
     * Stores the six views as given; bind supplies them only after each has been found.
     */
    public ServicesBinding(@NonNull LinearLayout rootView, @NonNull Button connectBtn, @NonNull ImageView endIcon, @NonNull View payrollStatusContainer, @NonNull TextView payrollStatusTxt, @NonNull RecyclerView rvServices) {
        this.rootView = rootView;
        this.connectBtn = connectBtn;
        this.endIcon = endIcon;
        this.payrollStatusContainer = payrollStatusContainer;
        this.payrollStatusTxt = payrollStatusTxt;
        this.rvServices = rvServices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // requires; a null parent together with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServicesBinding bind(@NonNull View rootView) {
        // Nested checks take the place of a labelled block: each level runs only when the previous
        // view was found, and id is reassigned before every lookup. Any failed check therefore
        // falls through to the error path with id naming the first missing view.
        int id = R.id.connect_btn;
        Button connectBtn = ViewBindings.findChildViewById(rootView, id);
        if (connectBtn != null) {
            id = R.id.end_icon;
            ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon != null) {
                id = R.id.payroll_status_container;
                // The container is typed as a plain View, so any view class carrying this ID
                // satisfies the lookup.
                View payrollStatusContainer = ViewBindings.findChildViewById(rootView, id);
                if (payrollStatusContainer != null) {
                    id = R.id.payroll_status_txt;
                    TextView payrollStatusTxt = ViewBindings.findChildViewById(rootView, id);
                    if (payrollStatusTxt != null) {
                        id = R.id.rv_services;
                        RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
                        if (rvServices != null) {
                            // Only the innermost branch returns, and only after all five lookups
                            // are non-null; the cast requires a LinearLayout root.
                            return new ServicesBinding((LinearLayout) rootView, connectBtn, endIcon, payrollStatusContainer, payrollStatusTxt, rvServices);
                        }
                    }
                }
            }
        }
        // Because id was last set by the failed lookup, the message names that view; for example,
        // a missing end_icon is reported even though connect_btn was found.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

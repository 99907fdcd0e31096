/*
 * Holds typed references to the views of the payslip screen, whose root must be a ScrollView.
 * inflate builds the layout from its resource, adds it to a parent if asked, then hands the root
 * to bind. bind looks up seven children by id in a fixed order and fails on the first one missing.
 * The salary details, allowance and deductions containers, plus the name, pay date and phone
 * number texts, are kept as public fields so callers can fill them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * Binding for {@code R.layout.fragment_payslip}.
 */
public final class PayslipFragmentBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final LinearLayout allowanceContainer;

    @NonNull
    public final LinearLayout deductionsContainer;

    @NonNull
    public final TextView nameTxt;

    @NonNull
    public final TextView payDateTxt;

    @NonNull
    public final TextView phoneNumberTxt;

    @NonNull
    public final LinearLayout salaryDetailsContainer;

    /**
     * Takes every view bind has found, so a binding exists only when the whole layout matched.
     */
    public PayslipFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout allowanceContainer, @NonNull LinearLayout deductionsContainer, @NonNull ImageView imageView6, @NonNull TextView nameTxt, @NonNull TextView payDateTxt, @NonNull TextView phoneNumberTxt, @NonNull LinearLayout salaryDetailsContainer) {
        this.rootView = rootView;
        this.allowanceContainer = allowanceContainer;
        this.deductionsContainer = deductionsContainer;
        this.nameTxt = nameTxt;
        this.payDateTxt = payDateTxt;
        this.phoneNumberTxt = phoneNumberTxt;
        this.salaryDetailsContainer = salaryDetailsContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PayslipFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, so it returns the layout's own
        // root rather than the parent, which is what bind expects; parent is still given so the
        // root gets layout parameters suited to it.
        View root = inflater.inflate(R.layout.fragment_payslip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static PayslipFragmentBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id first, so after a failed check id still holds the missing
        // view's id; with both containers found but imageView6 absent, the exception names
        // imageView6's id.
        int id = R.id.allowance_container;
        LinearLayout allowanceContainer = ViewBindings.findChildViewById(rootView, id);
        if (allowanceContainer != null) {
            id = R.id.deductions_container;
            LinearLayout deductionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (deductionsContainer != null) {
                id = R.id.imageView6;
                ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
                if (imageView6 != null) {
                    id = R.id.name_txt;
                    TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
                    if (nameTxt != null) {
                        id = R.id.pay_date_txt;
                        TextView payDateTxt = ViewBindings.findChildViewById(rootView, id);
                        if (payDateTxt != null) {
                            id = R.id.phone_number_txt;
                            TextView phoneNumberTxt = ViewBindings.findChildViewById(rootView, id);
                            if (phoneNumberTxt != null) {
                                id = R.id.salary_details_container;
                                LinearLayout salaryDetailsContainer = ViewBindings.findChildViewById(rootView, id);
                                if (salaryDetailsContainer != null) {
                                    // Reached only after all seven lookups succeed; the cast
                                    // throws ClassCastException if the layout's root is not a
                                    // ScrollView.
                                    return new PayslipFragmentBinding((ScrollView) rootView, allowanceContainer, deductionsContainer, imageView6, nameTxt, payDateTxt, phoneNumberTxt, salaryDetailsContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name so the message
        // identifies the view by name.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

}

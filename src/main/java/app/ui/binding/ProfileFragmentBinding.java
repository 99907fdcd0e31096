/*
 * Binds the profile screen, a ScrollView root holding an avatar image, name, phone number and
 * payroll status texts, and six CustomSettingButton entries for password, phone number, contact,
 * language, privacy policy and share. inflate creates the layout and can attach it to a parent
 * before calling bind. bind checks fourteen child ids in a fixed order and throws naming the first
 * one missing. The public fields are set only from views bind has found, so each one is non-null
 * for the life of the binding.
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
import iq.sgate.tas_heel.view.custom.CustomSettingButton;

/**
 * Binding for {@code R.layout.fragment_profile}.
 */
public final class ProfileFragmentBinding implements ViewBinding {
    /**
     * The same view that inflate or the caller passed to bind; getRoot returns it unchanged.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView avatarImg;

    /**
     * Typed as CustomSettingButton, so the view with id change_password_btn must be that class or
     * a subclass; the same holds for the other five button fields.
     */
    @NonNull
    public final CustomSettingButton changePasswordBtn;

    @NonNull
    public final CustomSettingButton changePhoneNumberBtn;

    @NonNull
    public final CustomSettingButton contactUsBtn;

    @NonNull
    public final CustomSettingButton languageBtn;

    @NonNull
    public final TextView nameTxt;

    @NonNull
    public final TextView payrollStatusTxt;

    @NonNull
    public final TextView phoneNumberTxt;

    @NonNull
    public final CustomSettingButton privacyPolicyBtn;

    @NonNull
    public final CustomSettingButton shareBtn;

    /**
     * Accepts every view bind looks up, including linearLayout2, linearLayout6, textView8 and
     * textView9, so a binding is only built once all fourteen children are present.
     */
    public ProfileFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView avatarImg, @NonNull CustomSettingButton changePasswordBtn, @NonNull CustomSettingButton changePhoneNumberBtn, @NonNull CustomSettingButton contactUsBtn, @NonNull CustomSettingButton languageBtn, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout6, @NonNull TextView nameTxt, @NonNull TextView payrollStatusTxt, @NonNull TextView phoneNumberTxt, @NonNull CustomSettingButton privacyPolicyBtn, @NonNull CustomSettingButton shareBtn, @NonNull TextView textView8, @NonNull TextView textView9) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.changePasswordBtn = changePasswordBtn;
        this.changePhoneNumberBtn = changePhoneNumberBtn;
        this.contactUsBtn = contactUsBtn;
        this.languageBtn = languageBtn;
        this.nameTxt = nameTxt;
        this.payrollStatusTxt = payrollStatusTxt;
        this.phoneNumberTxt = phoneNumberTxt;
        this.privacyPolicyBtn = privacyPolicyBtn;
        this.shareBtn = shareBtn;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout's own ScrollView rather than parent, which
        // bind needs for its cast; parent is still given so the root gets layout parameters suited
        // to it.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws after the root is already attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id first, so a failed check leaves id holding the missing view's
        // id; with the first four buttons found but language_btn absent, id equals language_btn's
        // id and the exception names it.
        int id = R.id.avatar_img;
        ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
        if (avatarImg != null) {
            id = R.id.change_password_btn;
            CustomSettingButton changePasswordBtn = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordBtn != null) {
                id = R.id.change_phone_number_btn;
                CustomSettingButton changePhoneNumberBtn = ViewBindings.findChildViewById(rootView, id);
                if (changePhoneNumberBtn != null) {
                    id = R.id.contact_us_btn;
                    CustomSettingButton contactUsBtn = ViewBindings.findChildViewById(rootView, id);
                    if (contactUsBtn != null) {
                        id = R.id.language_btn;
                        CustomSettingButton languageBtn = ViewBindings.findChildViewById(rootView, id);
                        if (languageBtn != null) {
                            // linearLayout2, linearLayout6, textView8 and textView9 are checked
                            // like the rest, so removing any of them from the layout makes bind
                            // throw.
                            id = R.id.linearLayout2;
                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout2 != null) {
                                id = R.id.linearLayout6;
                                LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout6 != null) {
                                    // name_txt and phone_number_txt are looked up under this
                                    // layout's root only, so views with the same ids in other
                                    // layouts do not satisfy these checks.
                                    id = R.id.name_txt;
                                    TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
                                    if (nameTxt != null) {
                                        id = R.id.payroll_status_txt;
                                        TextView payrollStatusTxt = ViewBindings.findChildViewById(rootView, id);
                                        if (payrollStatusTxt != null) {
                                            id = R.id.phone_number_txt;
                                            TextView phoneNumberTxt = ViewBindings.findChildViewById(rootView, id);
                                            if (phoneNumberTxt != null) {
                                                id = R.id.privacy_policy_btn;
                                                CustomSettingButton privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
                                                if (privacyPolicyBtn != null) {
                                                    id = R.id.share_btn;
                                                    CustomSettingButton shareBtn = ViewBindings.findChildViewById(rootView, id);
                                                    if (shareBtn != null) {
                                                        id = R.id.textView8;
                                                        TextView textView8 = ViewBindings.findChildViewById(rootView, id);
                                                        if (textView8 != null) {
                                                            id = R.id.textView9;
                                                            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
                                                            if (textView9 != null) {
                                                                // Reached only after all fourteen lookups succeed;
                                                                // the cast throws ClassCastException if the layout's
                                                                // root is not a ScrollView.
                                                                return new ProfileFragmentBinding((ScrollView) rootView, avatarImg, changePasswordBtn, changePhoneNumberBtn, contactUsBtn, languageBtn, linearLayout2, linearLayout6, nameTxt, payrollStatusTxt, phoneNumberTxt, privacyPolicyBtn, shareBtn, textView8, textView9);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name so the message
        // identifies the missing view by name.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

}

/*
 * Wraps the auth_fragment_signup layout and gives typed references to the phone, password and
 * confirmation fields with their input layouts, the sign-up button and the terms text. inflate
 * builds the tree unattached, adds it to parent when asked, and delegates to bind. bind looks up
 * the eight children in alphabetical ID order, not the order they appear on screen. It stops at
 * the first missing child and throws a NullPointerException naming it, so a binding, once
 * returned, holds all eight views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import iq.sgate.tas_heel.R;

/**
 * Binding for the sign-up layout: phone, password and confirmation inputs, the sign-up button and the terms link.
 */
public final class SignupBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView actionReadTerms;

  @NonNull
  public final TextInputEditText confirmPasswordTxt;

  @NonNull
  public final TextInputLayout inputConfirmPassword;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final TextInputEditText passwordTxt;

  @NonNull
  public final TextInputEditText phoneNumberTxt;

  @NonNull
  public final MaterialButton signUpBtn;

  /**
   * Assigns each of the nine views directly, with no checks; callers that build it outside bind
   * must pass non-null views themselves.
   */
  public SignupBinding(@NonNull ScrollView root, @NonNull TextView actionReadTerms, @NonNull TextInputEditText confirmPasswordTxt, @NonNull TextInputLayout inputConfirmPassword, @NonNull TextInputLayout inputPassword, @NonNull TextInputLayout inputPhone, @NonNull TextInputEditText passwordTxt, @NonNull TextInputEditText phoneNumberTxt, @NonNull MaterialButton signUpBtn) {
    this.root = root;
    this.actionReadTerms = actionReadTerms;
    this.confirmPasswordTxt = confirmPasswordTxt;
    this.inputConfirmPassword = inputConfirmPassword;
    this.inputPassword = inputPassword;
    this.inputPhone = inputPhone;
    this.passwordTxt = passwordTxt;
    this.phoneNumberTxt = phoneNumberTxt;
    this.signUpBtn = signUpBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives parent only so that LayoutParams can be built; the root is attached
    // afterwards by addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    // The order of checks decides which ID is reported when several are missing; if both
    // input_phone and sign_up_btn are absent, input_phone is checked first and is the one named.
    missingId: {
      id = R.id.action_read_terms;
      TextView actionReadTerms = ViewBindings.findChildViewById(rootView, id);
      if (actionReadTerms == null) {
        break missingId;
      }

      id = R.id.confirm_password_txt;
      // Edit texts and their wrapping input layouts are looked up separately by their own IDs, so
      // each pair must keep distinct IDs in the layout.
      TextInputEditText confirmPasswordTxt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTxt == null) {
        break missingId;
      }

      id = R.id.input_confirm_password;
      TextInputLayout inputConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputConfirmPassword == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.password_txt;
      TextInputEditText passwordTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordTxt == null) {
        break missingId;
      }

      id = R.id.phone_number_txt;
      TextInputEditText phoneNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTxt == null) {
        break missingId;
      }

      id = R.id.sign_up_btn;
      MaterialButton signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; any other root throws
      // ClassCastException.
      return new SignupBinding((ScrollView) rootView, actionReadTerms, confirmPasswordTxt, inputConfirmPassword, inputPassword, inputPhone, passwordTxt, phoneNumberTxt, signUpBtn);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

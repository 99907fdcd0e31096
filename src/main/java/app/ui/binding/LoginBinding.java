/*
 * Binds the views of the auth_fragment_login layout, whose root is a ScrollView. inflate builds
 * the tree and delegates to bind. bind checks ten child ids in a fixed order and stops at the
 * first absent one with an exception naming it. Seven of those views become final fields: the
 * phone and password inputs and the login, forget-password and sign-up controls. container,
 * imageView2 and textView3 must exist, but they are only passed to the constructor and then
 * dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import iq.sgate.tas_heel.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final MaterialButton forgetPasswordBtn;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final TextInputEditText passwordTxt;

  @NonNull
  public final TextInputEditText phoneNumberTxt;

  /**
   * signUpBtn is typed as a plain TextView, not a MaterialButton, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView signUpBtn;

  /**
   * Arguments follow bind's lookup order, with root first; container, imageView2 and textView3 are
   * received but never assigned.
   */
  public LoginBinding(@NonNull ScrollView root, @NonNull ConstraintLayout container,
      @NonNull MaterialButton forgetPasswordBtn, @NonNull ImageView imageView2,
      @NonNull TextInputLayout inputPassword, @NonNull TextInputLayout inputPhone,
      @NonNull MaterialButton loginBtn, @NonNull TextInputEditText passwordTxt,
      @NonNull TextInputEditText phoneNumberTxt, @NonNull TextView signUpBtn,
      @NonNull TextView textView3) {
    this.root = root;
    this.forgetPasswordBtn = forgetPasswordBtn;
    this.inputPassword = inputPassword;
    this.inputPhone = inputPhone;
    this.loginBtn = loginBtn;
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
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only to supply layout params, and attaching is done separately below.
    // Passing a null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(iq.sgate.tas_heel.R.layout.auth_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    missingId: {
      // container is checked first, so a layout missing both container and a later view reports
      // container.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = iq.sgate.tas_heel.R.id.forget_password_btn;
      MaterialButton forgetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordBtn == null) {
        break missingId;
      }

      id = iq.sgate.tas_heel.R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = iq.sgate.tas_heel.R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = iq.sgate.tas_heel.R.id.input_phone;
      TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = iq.sgate.tas_heel.R.id.login_btn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = iq.sgate.tas_heel.R.id.password_txt;
      TextInputEditText passwordTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordTxt == null) {
        break missingId;
      }

      id = iq.sgate.tas_heel.R.id.phone_number_txt;
      TextInputEditText phoneNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTxt == null) {
        break missingId;
      }

      id = iq.sgate.tas_heel.R.id.sign_up_btn;
      TextView signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = iq.sgate.tas_heel.R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // If rootView is not a ScrollView, this cast throws ClassCastException, and only after all
      // ten lookups have passed.
      return new LoginBinding((ScrollView) rootView, container, forgetPasswordBtn, imageView2,
          inputPassword, inputPhone, loginBtn, passwordTxt, phoneNumberTxt, signUpBtn, textView3);
    }
    // id still holds the value set just before the failed lookup. For example, if only sign_up_btn
    // is absent, the first eight lookups pass and the message names R.id.sign_up_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

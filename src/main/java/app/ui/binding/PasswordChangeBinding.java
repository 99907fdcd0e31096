/*
 * Binds the auth_fragment_password_change layout, rooted at a ConstraintLayout, to typed fields
 * for three password inputs and the change-password button. inflate builds the tree and passes it
 * to bind. bind looks up seven ids in a fixed order, finding each TextInputEditText and each
 * TextInputLayout by its own id, and builds the holder only if all are found. Every view bind
 * finds is stored, so the constructor's arguments map one to one onto fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import iq.sgate.tas_heel.R;

public final class PasswordChangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton changePasswordBtn;

  @NonNull
  public final TextInputEditText confirmPasswordTxt;

  @NonNull
  public final TextInputLayout inputConfirmPassword;

  @NonNull
  public final TextInputLayout inputNewPassword;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputEditText newPasswordTxt;

  @NonNull
  public final TextInputEditText passwordTxt;

  /**
   * There are three TextInputEditText and three TextInputLayout parameters of the same types.
   * Swapping two of them still compiles, but it binds the wrong view to a field.
   */
  public PasswordChangeBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton changePasswordBtn, @NonNull TextInputEditText confirmPasswordTxt,
      @NonNull TextInputLayout inputConfirmPassword, @NonNull TextInputLayout inputNewPassword,
      @NonNull TextInputLayout inputPassword, @NonNull TextInputEditText newPasswordTxt,
      @NonNull TextInputEditText passwordTxt) {
    this.root = root;
    this.changePasswordBtn = changePasswordBtn;
    this.confirmPasswordTxt = confirmPasswordTxt;
    this.inputConfirmPassword = inputConfirmPassword;
    this.inputNewPassword = inputNewPassword;
    this.inputPassword = inputPassword;
    this.newPasswordTxt = newPasswordTxt;
    this.passwordTxt = passwordTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, and only when attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.auth_fragment_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordChangeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id; the first null ends the block, so later ids are
      // never checked.
      id = R.id.change_password_btn;
      MaterialButton changePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = R.id.confirm_password_txt;
      TextInputEditText confirmPasswordTxt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTxt == null) {
        break missingId;
      }

      id = R.id.input_confirm_password;
      TextInputLayout inputConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputConfirmPassword == null) {
        break missingId;
      }

      id = R.id.input_new_password;
      TextInputLayout inputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.new_password_txt;
      TextInputEditText newPasswordTxt = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTxt == null) {
        break missingId;
      }

      id = R.id.password_txt;
      TextInputEditText passwordTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordTxt == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven lookups pass; any other root type
      // throws ClassCastException.
      return new PasswordChangeBinding((ConstraintLayout) rootView, changePasswordBtn,
          confirmPasswordTxt, inputConfirmPassword, inputNewPassword, inputPassword, newPasswordTxt,
          passwordTxt);
    }
    // Example: if both new_password_txt and password_txt are absent, new_password_txt is tried
    // first and is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the auth_fragment_password_forgot_verify layout and gives typed access to the code field,
 * its input layout and the two buttons. inflate creates the tree unattached, adds it to parent
 * when asked, and then defers to bind. bind resolves the four child IDs in alphabetical order. It
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the first ID it could not find, so callers never see a partly filled binding.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import iq.sgate.tas_heel.R;

/**
 * Binding for the forgotten-password code layout: the code input and the resend and change-password buttons.
 */
public final class PasswordForgotVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton changePasswordBtn;

  @NonNull
  public final TextInputLayout inputVerificationCode;

  @NonNull
  public final MaterialButton resendBtn;

  @NonNull
  public final TextInputEditText verificationTxt;

  /**
   * Assigns the fields without checks; bind is the path that guarantees none of the arguments is
   * null.
   */
  public PasswordForgotVerifyBinding(@NonNull LinearLayout root, @NonNull MaterialButton changePasswordBtn, @NonNull TextInputLayout inputVerificationCode, @NonNull MaterialButton resendBtn, @NonNull TextInputEditText verificationTxt) {
    this.root = root;
    this.changePasswordBtn = changePasswordBtn;
    this.inputVerificationCode = inputVerificationCode;
    this.resendBtn = resendBtn;
    this.verificationTxt = verificationTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PasswordForgotVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and then added manually, so bind always receives the layout
    // root itself; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.auth_fragment_password_forgot_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordForgotVerifyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    // Falling out of this block by break is the only way to reach the throw below; a complete set
    // of views returns from inside it.
    missingId: {
      id = R.id.change_password_btn;
      MaterialButton changePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = R.id.input_verification_code;
      TextInputLayout inputVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputVerificationCode == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      MaterialButton resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.verification_txt;
      TextInputEditText verificationTxt = ViewBindings.findChildViewById(rootView, id);
      if (verificationTxt == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new PasswordForgotVerifyBinding((LinearLayout) rootView, changePasswordBtn, inputVerificationCode, resendBtn, verificationTxt);
    }
    // For example, a missing resend_btn is reported under its resource name rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

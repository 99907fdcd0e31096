/*
 * Binds the views of the auth_fragment_password_forgot layout to typed fields. inflate builds the
 * view tree and hands it to bind. bind looks up each required child by id and wraps the results in
 * a holder whose fields are final. The phone input layout, its edit text and the request-code
 * button are kept as fields. A TextView with id textView must also exist but is not kept. bind
 * stops at the first id it cannot find and throws, so a holder is built only when every required
 * view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final TextInputEditText phoneNumberTxt;

  @NonNull
  public final MaterialButton requestCodeBtn;

  /**
   * textView is accepted but not stored; only root and the three input views become fields.
   */
  public ForgotPasswordBinding(@NonNull ConstraintLayout root,
      @NonNull TextInputLayout inputPhone, @NonNull TextInputEditText phoneNumberTxt,
      @NonNull MaterialButton requestCodeBtn, @NonNull TextView textView) {
    this.root = root;
    this.inputPhone = inputPhone;
    this.phoneNumberTxt = phoneNumberTxt;
    this.requestCodeBtn = requestCodeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take layout params from parent
    // without being added to it. When attachToParent is true, parent must be non-null, or the
    // addView below fails.
    View root = inflater.inflate(R.layout.auth_fragment_password_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.input_phone;
      TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.phone_number_txt;
      TextInputEditText phoneNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTxt == null) {
        break missingId;
      }

      id = R.id.request_code_btn;
      MaterialButton requestCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestCodeBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ForgotPasswordBinding((ConstraintLayout) rootView, inputPhone, phoneNumberTxt,
          requestCodeBtn, textView);
    }
    // This line is reached only by a break, so id holds the first id whose lookup returned null.
    // For example, R.id.phone_number_txt is named when the edit text is absent even though
    // input_phone was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the auth_fragment_signup_verification layout and exposes the error text, the code field
 * and the next and resend buttons. inflate creates the view tree unattached, optionally adds it to
 * parent, and then runs bind. bind finds the four children in alphabetical order and returns a
 * fully populated binding. If any child is missing, it throws a NullPointerException naming the
 * first ID not found.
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
import com.google.android.material.textfield.TextInputEditText;

import iq.sgate.tas_heel.R;

/**
 * Binding for the sign-up code layout: the code field, its error text, and the next and resend buttons.
 */
public final class SignupVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextInputEditText pinView;

  @NonNull
  public final MaterialButton resendButton;

  /**
   * Fields are assigned as given; bind is the caller that ensures each is non-null.
   */
  public SignupVerificationBinding(@NonNull LinearLayout root, @NonNull TextView errorText, @NonNull MaterialButton nextButton, @NonNull TextInputEditText pinView, @NonNull MaterialButton resendButton) {
    this.root = root;
    this.errorText = errorText;
    this.nextButton = nextButton;
    this.pinView = pinView;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignupVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; when attachToParent
    // is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.auth_fragment_signup_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupVerificationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    // Breaking out of the labelled block skips the constructor and leaves id pointing at the view
    // that failed, for example pin_view when only that field is absent.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pin_view;
      TextInputEditText pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout.
      return new SignupVerificationBinding((LinearLayout) rootView, errorText, nextButton, pinView, resendButton);
    }
    // getResourceName converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

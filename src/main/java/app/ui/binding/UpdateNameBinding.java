/*
 * Binds the update-name form: a ScrollView root holding a connect button, four TextInputLayouts
 * with their TextInputEditTexts, a payroll status TextView and a username TextView. bind requires
 * all eleven views and looks them up by id in a fixed order, throwing on the first missing one.
 * The binding exposes the root, the button, the four input layouts and the username text as
 * fields. inflate creates the tree from the layout resource and hands it to bind.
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

public final class UpdateNameBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton connectButton;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout middleNameLayout;

  @NonNull
  public final TextInputLayout surnameLayout;

  @NonNull
  public final TextView usernameText;

  /**
   * Arguments arrive in bind's lookup order, which mixes edit texts and input layouts rather than
   * grouping them by name part.
   */
  public UpdateNameBinding(@NonNull ScrollView rootView, @NonNull MaterialButton connectButton,
      @NonNull TextInputEditText firstNameText, @NonNull TextInputLayout firstNameLayout,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextInputLayout middleNameLayout,
      @NonNull TextInputLayout surnameLayout, @NonNull TextInputEditText lastNameText,
      @NonNull TextInputEditText middleNameText, @NonNull TextView payrollStatusText,
      @NonNull TextInputEditText surnameText, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.middleNameLayout = middleNameLayout;
    this.surnameLayout = surnameLayout;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflation passes attach false, and the root is then added to parent only on request. When
   * attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static UpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateNameBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks out of this block on failure with id holding the failed lookup.
    // For example, if connect_btn, first_name_txt, input_first_name and input_last_name are found
    // but input_middle_name is not, the exception names input_middle_name, and nothing after it is
    // checked.
    missingId: {
      id = R.id.connect_btn;
      MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      // The edit text and its TextInputLayout are found separately by id, so bind does not check
      // that the edit text sits inside that layout.
      id = R.id.first_name_txt;
      TextInputEditText firstNameText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.input_middle_name;
      TextInputLayout middleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleNameLayout == null) {
        break missingId;
      }

      id = R.id.input_surname;
      TextInputLayout surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      id = R.id.last_name_txt;
      TextInputEditText lastNameText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameText == null) {
        break missingId;
      }

      id = R.id.middle_name_txt;
      TextInputEditText middleNameText = ViewBindings.findChildViewById(rootView, id);
      if (middleNameText == null) {
        break missingId;
      }

      id = R.id.payroll_status_txt;
      TextView payrollStatusText = ViewBindings.findChildViewById(rootView, id);
      if (payrollStatusText == null) {
        break missingId;
      }

      id = R.id.surname_txt;
      TextInputEditText surnameText = ViewBindings.findChildViewById(rootView, id);
      if (surnameText == null) {
        break missingId;
      }

      // username is the last lookup, so a layout missing only this view still runs all ten earlier
      // searches before failing.
      id = R.id.username;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all eleven lookups succeed, so a wrong root type gives
      // ClassCastException instead of the missing-view message.
      return new UpdateNameBinding((ScrollView) rootView, connectButton, firstNameText,
          firstNameLayout, lastNameLayout, middleNameLayout, surnameLayout, lastNameText,
          middleNameText, payrollStatusText, surnameText, usernameText);
    }
    // Resolves the failed id to its full resource name so the error identifies which of the eleven
    // views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

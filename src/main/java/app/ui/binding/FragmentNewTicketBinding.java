/*
 * Holds typed references to the views of the new-ticket form and builds them from its layout.
 * inflate creates the view tree and hands it to bind. bind looks up each of the seven required
 * children by id in a fixed order. It returns a binding when all are found, or throws naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import iq.sgate.tas_heel.R;

/**
 * Binding for fragment_new_ticket: the issue type drop-down, title and description fields, the
 * attached image's preview and the attach and submit buttons.
 */
public final class FragmentNewTicketBinding implements ViewBinding {
  /**
   * The layout's top element and the value getRoot returns; bind fills it by casting the view it
   * was given to ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton attachButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout inputDescription;

  @NonNull
  public final TextInputLayout inputIssue;

  @NonNull
  public final TextInputLayout inputTitle;

  @NonNull
  public final AutoCompleteTextView issueAutoComplete;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Stores the views as given, without checking them; bind calls it only after every lookup has
   * succeeded.
   */
  public FragmentNewTicketBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton attachButton, @NonNull ImageView imageView,
      @NonNull TextInputLayout inputDescription, @NonNull TextInputLayout inputIssue,
      @NonNull TextInputLayout inputTitle, @NonNull AutoCompleteTextView issueAutoComplete,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.imageView = imageView;
    this.inputDescription = inputDescription;
    this.inputIssue = inputIssue;
    this.inputTitle = inputTitle;
    this.issueAutoComplete = issueAutoComplete;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, because with true
    // inflate would return the parent instead of the new layout and bind would search the wrong
    // tree. Passing parent still lets the layout's own layout parameters be read against it.
    View root = inflater.inflate(R.layout.fragment_new_ticket, parent, false);
    // Adding the view here keeps the returned root as the new layout; parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id still holds the missing view; only
    // the first missing one in this order is reported, and later ones are never checked.
    missingId: {
      id = R.id.attach_button;
      MaterialButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.input_description;
      TextInputLayout inputDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputDescription == null) {
        break missingId;
      }

      id = R.id.input_issue;
      TextInputLayout inputIssue = ViewBindings.findChildViewById(rootView, id);
      if (inputIssue == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextInputLayout inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.issue_auto_complete;
      AutoCompleteTextView issueAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (issueAutoComplete == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // given root is not a ScrollView.
      return new FragmentNewTicketBinding((ScrollView) rootView, attachButton, imageView,
          inputDescription, inputIssue, inputTitle, issueAutoComplete, submitButton);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so a
    // layout without image_view fails with a message ending in id/image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

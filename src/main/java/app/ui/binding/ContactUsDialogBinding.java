/*
 * Binds the contact-us dialog layout to typed references: a LinearLayout root, four
 * MaterialButtons and a version TextView. inflate builds the view tree from the layout resource
 * and passes it to bind, or callers can call bind on a tree they already have. bind looks up each
 * required child by id in a fixed order and throws on the first one it cannot find.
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

import iq.sgate.tas_heel.R;

public final class ContactUsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton facebookButton;

  @NonNull
  public final MaterialButton instagramButton;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final MaterialButton webSiteButton;

  @NonNull
  public final MaterialButton youtubeButton;

  public ContactUsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton facebookButton, @NonNull MaterialButton instagramButton,
      @NonNull TextView versionText, @NonNull MaterialButton webSiteButton,
      @NonNull MaterialButton youtubeButton) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.versionText = versionText;
    this.webSiteButton = webSiteButton;
    this.youtubeButton = youtubeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets the parent only so it can build layout parameters, and attachToParent false;
   * attaching is then done by hand. When attachToParent is true, parent must be non-null, or
   * addView is called on null.
   */
  @NonNull
  public static ContactUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still set to the lookup that
    // failed. For example, if facebook_btn is found and instagram_btn is not, id is
    // R.id.instagram_btn when the throw below runs.
    missingId: {
      id = R.id.facebook_btn;
      MaterialButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.instagram_btn;
      MaterialButton instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.web_site_btn;
      MaterialButton webSiteButton = ViewBindings.findChildViewById(rootView, id);
      if (webSiteButton == null) {
        break missingId;
      }

      id = R.id.youtube_btn;
      MaterialButton youtubeButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a root of
      // another type surfaces as a ClassCastException, not as the missing-view message.
      return new ContactUsDialogBinding((LinearLayout) rootView, facebookButton, instagramButton,
          versionText, webSiteButton, youtubeButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // names the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

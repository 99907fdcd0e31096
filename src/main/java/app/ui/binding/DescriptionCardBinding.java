/*
 * Binds a card view to typed references for its date, description, icon and title children, found
 * by id inside the card. bind checks them in that fixed order and stops at the first one that is
 * absent with an exception, so a caller gets either a complete binding with final fields or none.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

public final class DescriptionCardBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  public DescriptionCardBinding(@NonNull CardView root, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull ImageView icon, @NonNull TextView titleText) {
    this.root = root;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * rootView must be the CardView itself. It is cast only after all four lookups succeed, so a
   * root of another type that has all four children fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static DescriptionCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.date_txt;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DescriptionCardBinding((CardView) rootView, dateText, descriptionText, icon,
          titleText);
    }
    // getResourceName gives the full name, of the form package:id/entry, for the lookup that
    // failed. For example, if date and description are found but the icon is absent, the name ends
    // in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a merchant card to typed references for its address, avatar, call and map buttons and two
 * name texts, all found by id inside the CardView root. bind resolves eight children in a fixed
 * order, including a ConstraintLayout and a LinearLayout that get no field. It throws on the first
 * one that is absent, naming it, so a binding is built only for a complete card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

public final class MerchantCardBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView avatar;

  /**
   * Bound from call_btn, as mapButton below is bound from map_btn. Both are cast to
   * MaterialButton, so a plain Button under either id fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialButton mapButton;

  @NonNull
  public final TextView merchantNameText;

  @NonNull
  public final TextView nameText;

  /**
   * container and linearLayout3 are passed in after bind has checked that they exist, but no field
   * keeps them.
   */
  public MerchantCardBinding(@NonNull CardView root, @NonNull TextView addressText,
      @NonNull ImageView avatar, @NonNull MaterialButton callButton,
      @NonNull ConstraintLayout container, @NonNull LinearLayout linearLayout3,
      @NonNull MaterialButton mapButton, @NonNull TextView merchantNameText,
      @NonNull TextView nameText) {
    this.root = root;
    this.addressText = addressText;
    this.avatar = avatar;
    this.callButton = callButton;
    this.mapButton = mapButton;
    this.merchantNameText = merchantNameText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * rootView must be the CardView itself, and it is cast only after all eight lookups succeed. A
   * view with one of these ids outside the card is not found, because the search stays inside
   * rootView.
   */
  @NonNull
  public static MerchantCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.call_btn;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.map_btn;
      MaterialButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.merchant_name_txt;
      TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new MerchantCardBinding((CardView) rootView, addressText, avatar, callButton, container,
          linearLayout3, mapButton, merchantNameText, nameText);
    }
    // id still holds the first lookup that failed. For example, if address, avatar and call button
    // are found but container is absent, it is container's id. getResourceName then gives its full
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

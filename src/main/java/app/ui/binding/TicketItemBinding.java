/*
 * Binds an already-inflated ticket item rooted at a CardView. Only bind is provided, so the caller
 * inflates the item layout and passes its root. bind checks twelve ids in order and throws, naming
 * the first one absent. A holder therefore exists only when every one of those views is present.
 * The inner cardView and container must be found but are dropped by the constructor, leaving root
 * and ten child fields.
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

import iq.sgate.tas_heel.R;

public final class TicketItemBinding implements ViewBinding {
  /**
   * This is the root CardView. bind also finds a separate CardView by id cardView below it, which
   * is a different object.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final LinearLayout adminContainer;

  @NonNull
  public final TextView adminTxt;

  @NonNull
  public final ImageView attachmentImg;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final ImageView icClosed;

  @NonNull
  public final ImageView icReplay;

  @NonNull
  public final TextView replayTxt;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView typeTxt;

  /**
   * cardView and container are parameters but not fields; the remaining arguments are assigned to
   * fields of the same names.
   */
  public TicketItemBinding(@NonNull CardView root, @NonNull LinearLayout adminContainer,
      @NonNull TextView adminTxt, @NonNull ImageView attachmentImg, @NonNull CardView cardView,
      @NonNull ConstraintLayout container, @NonNull TextView dateTxt,
      @NonNull TextView descriptionTxt, @NonNull ImageView icClosed, @NonNull ImageView icReplay,
      @NonNull TextView replayTxt, @NonNull TextView titleTxt, @NonNull TextView typeTxt) {
    this.root = root;
    this.adminContainer = adminContainer;
    this.adminTxt = adminTxt;
    this.attachmentImg = attachmentImg;
    this.dateTxt = dateTxt;
    this.descriptionTxt = descriptionTxt;
    this.icClosed = icClosed;
    this.icReplay = icReplay;
    this.replayTxt = replayTxt;
    this.titleTxt = titleTxt;
    this.typeTxt = typeTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static TicketItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.admin_container;
      LinearLayout adminContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminContainer == null) {
        break missingId;
      }

      id = R.id.admin_txt;
      TextView adminTxt = ViewBindings.findChildViewById(rootView, id);
      if (adminTxt == null) {
        break missingId;
      }

      // The id is attachment, while the field it fills is attachmentImg.
      id = R.id.attachment;
      ImageView attachmentImg = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImg == null) {
        break missingId;
      }

      // This CardView is a descendant, not the root: findChildViewById looks only below rootView,
      // so it cannot return the root itself.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.description_txt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.ic_closed;
      ImageView icClosed = ViewBindings.findChildViewById(rootView, id);
      if (icClosed == null) {
        break missingId;
      }

      id = R.id.ic_replay;
      ImageView icReplay = ViewBindings.findChildViewById(rootView, id);
      if (icReplay == null) {
        break missingId;
      }

      id = R.id.replay_txt;
      TextView replayTxt = ViewBindings.findChildViewById(rootView, id);
      if (replayTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.type_txt;
      TextView typeTxt = ViewBindings.findChildViewById(rootView, id);
      if (typeTxt == null) {
        break missingId;
      }

      // The cast to CardView runs only after all twelve lookups pass; a root of any other type
      // throws ClassCastException.
      return new TicketItemBinding((CardView) rootView, adminContainer, adminTxt, attachmentImg,
          cardView, container, dateTxt, descriptionTxt, icClosed, icReplay, replayTxt, titleTxt,
          typeTxt);
    }
    // Example: if ic_replay is absent, the first eight lookups (admin_container through ic_closed)
    // pass, and the message names R.id.ic_replay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

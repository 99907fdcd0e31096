/*
 * Binds the loading dialog layout, whose root is a CardView and which must contain the message_txt
 * TextView. bind enforces that child's presence; the inflate overloads create the tree from the
 * layout resource first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public LoadingDialogBinding(@NonNull CardView rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * A shorthand with no parent and no attaching, so the attach branch below is never taken on this
   * path.
   */
  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; the optional addView below does it
    // instead, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // If message_txt is not found, break skips the return and the id is reported below.
    missingId: {
      id = R.id.message_txt;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The CardView cast runs after the lookup, so a different root type throws
      // ClassCastException instead of the missing-view error.
      return new LoadingDialogBinding((CardView) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

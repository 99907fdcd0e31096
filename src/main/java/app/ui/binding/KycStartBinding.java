/*
 * Binds the KYC start screen, whose root is a ConstraintLayout, and exposes that root and the next
 * button as fields. bind requires a LinearLayout, the button and three TextViews to exist below
 * the root, and throws if any is absent. inflate creates the tree from the layout resource and
 * hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

public final class KycStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  public KycStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout5,
      @NonNull MaterialButton nextButton, @NonNull TextView textView10,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is inflated with attach false
   * so the parent only supplies layout parameters, and is then added explicitly.
   */
  @NonNull
  public static KycStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kyc_fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycStartBinding bind(@NonNull View rootView) {
    // The root itself fills the constraintLayout2 argument without an id lookup. If the root is
    // not a ConstraintLayout, this cast throws before any child is checked.
    ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

    int id;
    // Lookups run in the order linearLayout5, next_btn, textView10, textView4, textView5, and the
    // first miss breaks out with its id. Only that first missing view is reported, even when
    // several are absent.
    missingId: {
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new KycStartBinding((ConstraintLayout) rootView, constraintLayout2, linearLayout5,
          nextButton, textView10, textView4, textView5);
    }
    // The resource name of the failed id goes into a NullPointerException, which is how a layout
    // that lacks a required view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

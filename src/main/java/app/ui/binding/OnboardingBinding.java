/*
 * Wraps an already-inflated onboarding page whose root is a LinearLayout. Only bind is provided,
 * so the caller inflates the layout and passes its root. bind looks up the description,
 * illustration, main title and title views in that order. It builds the holder only when all four
 * are found; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final ImageView illustrationImg;

  @NonNull
  public final TextView mainTitleTxt;

  @NonNull
  public final TextView titleTxt;

  /**
   * Stores root and the four children as given with no checks, so a caller other than bind must
   * supply non-null views itself.
   */
  public OnboardingBinding(@NonNull LinearLayout root, @NonNull TextView descriptionTxt,
      @NonNull ImageView illustrationImg, @NonNull TextView mainTitleTxt,
      @NonNull TextView titleTxt) {
    this.root = root;
    this.descriptionTxt = descriptionTxt;
    this.illustrationImg = illustrationImg;
    this.mainTitleTxt = mainTitleTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.description_txt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.illustration_img;
      ImageView illustrationImg = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImg == null) {
        break missingId;
      }

      id = R.id.main_title_txt;
      TextView mainTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though every child
      // was found.
      return new OnboardingBinding((LinearLayout) rootView, descriptionTxt, illustrationImg,
          mainTitleTxt, titleTxt);
    }
    // Example: with illustration_img absent, description_txt passes, the next lookup breaks out of
    // the block, and the message names R.id.illustration_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the liveness dialog layout: a LinearLayout root with cancel and start MaterialButtons.
 * inflate creates the tree and delegates to bind, which requires both buttons and throws if either
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

public final class LivenessDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton startButton;

  public LivenessDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton startButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the root to the parent afterwards only when asked; in that
   * case parent must be non-null.
   */
  @NonNull
  public static LivenessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_liveness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivenessDialogBinding bind(@NonNull View rootView) {
    int id;
    // cancel_btn is checked before start_btn. If both are missing, only cancel_btn appears in the
    // message, because the first miss breaks out of the block.
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.start_btn;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both buttons are found.
      return new LivenessDialogBinding((LinearLayout) rootView, cancelButton, startButton);
    }
    // The failed id's full resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

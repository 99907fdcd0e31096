/*
 * Builds and checks the custom_setting_button view tree. inflate makes the LinearLayout row and
 * passes it to bind, which resolves start_icon and title. A caller holding the binding then
 * reaches both children without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * Typed handles to the setting button's icon and title, inflated into the button itself.
 */
public final class CustomSettingButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView title;

  public CustomSettingButtonBinding(@NonNull LinearLayout root, @NonNull ImageView startIcon,
      @NonNull TextView title) {
    this.root = root;
    this.startIcon = startIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomSettingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand so bind gets the layout's own root. With attachToParent
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.custom_setting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingButtonBinding bind(@NonNull View rootView) {
    // Nested ifs stand in for a labeled block. id keeps whichever lookup failed, and title is not
    // looked up at all when start_icon is missing.
    int id = R.id.start_icon;
    ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
    if (startIcon != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        // The cast requires the layout root to be a LinearLayout.
        return new CustomSettingButtonBinding((LinearLayout) rootView, startIcon, title);
      }
    }
    // Reached only after a null lookup, and id still names that view. For example, a missing icon
    // gives a message ending in id/start_icon.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}

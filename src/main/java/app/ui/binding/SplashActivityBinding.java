/*
 * Wraps the activity_splash layout, whose one required child is the update container. inflate
 * always inflates without a parent and passes the result to bind. bind returns the binding or
 * throws a NullPointerException naming update_container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * Typed handles to the splash layout's views: the container shown while the update check runs.
 */
public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout updateContainer;

  public SplashActivityBinding(@NonNull FrameLayout root, @NonNull LinearLayout updateContainer) {
    this.root = root;
    this.updateContainer = updateContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent from which to build
    // LayoutParams, and nothing is attached here.
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // With only one required view, the ID is used directly, without the labelled block or an id
    // variable.
    LinearLayout updateContainer = ViewBindings.findChildViewById(rootView, R.id.update_container);
    if (updateContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.update_container));
    }
    // The cast requires the splash layout's root to be a FrameLayout.
    return new SplashActivityBinding((FrameLayout) rootView, updateContainer);
  }
}

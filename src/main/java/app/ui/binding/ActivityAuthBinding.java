/*
 * Gives typed access to activity_auth's LinearLayout root, its demo view and its toolbar. inflate
 * builds the layout and then calls bind, and bind can also be used on a view inflated elsewhere.
 * bind throws NullPointerException naming the first required child it cannot find.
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

import com.google.android.material.appbar.MaterialToolbar;

import iq.sgate.tas_heel.R;

/**
 * Binding for the auth activity: the toolbar, the demo banner and the auth nav host.
 */
public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View demo;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityAuthBinding(@NonNull LinearLayout root, @NonNull View demo, @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.demo = demo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always gets the layout's own
    // root. Attaching during inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the single throw below.
    missingId: {
      id = R.id.demo;
      View demo = ViewBindings.findChildViewById(rootView, id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ActivityAuthBinding((LinearLayout) rootView, demo, toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar yields a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

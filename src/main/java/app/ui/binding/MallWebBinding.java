/*
 * Binds the mall web screen: a SwipeRefreshLayout root that must contain a WebView with id
 * web_view. The root is exposed twice, as rootView and as swipeRefresh, and both hold the same
 * object. inflate builds the tree and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

public final class MallWebBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final WebView webView;

  public MallWebBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull WebView webView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent. Inflation never attaches; the add is explicit.
   */
  @NonNull
  public static MallWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_taqseem_mall_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // swipeRefresh is the root itself, not a looked-up child. The cast throws ClassCastException
      // before the WebView lookup if the root has another type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // The WebView is looked up below the root, so it has to be a descendant of the
      // SwipeRefreshLayout, not the root view itself.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new MallWebBinding((SwipeRefreshLayout) rootView, swipeRefresh, webView);
    }
    // Reached only when web_view is missing; its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_taqseem_mall_history layout and exposes the history list, its pull-to-refresh
 * container and the no-data text. inflate builds the tree unattached, adds it to parent when
 * asked, and delegates to bind. bind looks up history, no_data and swipe in that order. It returns
 * a complete binding or throws a NullPointerException naming the first ID that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

/**
 * Binding for fragment_taqseem_mall_history: the booking list in a pull-to-refresh container and
 * the no-data text shown over it.
 */
public final class TaqseemMallHistoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView history;

  @NonNull
  public final TextView noData;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Assigns the three child views and the root with no checks; bind performs the null checks
   * before calling it.
   */
  public TaqseemMallHistoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView history,
      @NonNull TextView noData, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.history = history;
    this.noData = noData;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaqseemMallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_taqseem_mall_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaqseemMallHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view just searched; if history and swipe
    // are both absent, history is checked first and is the one named.
    missingId: {
      id = R.id.history;
      RecyclerView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.no_data;
      // Here no_data must be a TextView, because the lookup result is assigned to that type.
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the layout's root.
      return new TaqseemMallHistoryBinding((FrameLayout) rootView, history, noData, swipe);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

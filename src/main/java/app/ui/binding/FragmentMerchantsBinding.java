/*
 * Binds the merchants list screen, rooted in a FrameLayout, to a no-data LinearLayout, a
 * SwipeRefreshLayout and a RecyclerView found under rv_merchants. inflate creates the layout and
 * hands its root to bind. bind resolves the three children in that order and throws on the first
 * one that is absent, so a binding always holds all three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

public final class FragmentMerchantsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMerchants;

  public FragmentMerchantsBinding(@NonNull FrameLayout root, @NonNull LinearLayout noData,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvMerchants) {
    this.root = root;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.rvMerchants = rvMerchants;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must be
   * non-null then. Either way, bind receives the inflated root, not parent.
   */
  @NonNull
  public static FragmentMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_merchants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_merchants;
      RecyclerView rvMerchants = ViewBindings.findChildViewById(rootView, id);
      if (rvMerchants == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after all three lookups. A rootView of another type
      // therefore passes the checks and then throws ClassCastException.
      return new FragmentMerchantsBinding((FrameLayout) rootView, noData, refreshLayout,
          rvMerchants);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the installments list screen, rooted in a ConstraintLayout, to its no-data LinearLayout,
 * its SwipeRefreshLayout and its installments RecyclerView. inflate creates the layout and passes
 * its root to bind. bind finds the three children by id in that order and throws, naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.sgate.tas_heel.R;

public final class FragmentInstallmentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvInstallments;

  public FragmentInstallmentsBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout noData, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvInstallments) {
    this.root = root;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.rvInstallments = rvInstallments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates fragment_installments without attaching, so the returned view is the layout root
   * rather than parent, then adds it to parent if asked. parent must be non-null in that case.
   */
  @NonNull
  public static FragmentInstallmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_installments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of that layout. The cast runs only after
   * no_data, refresh_layout and rv_installments are all found, so a missing child is reported
   * before a wrong root type.
   */
  @NonNull
  public static FragmentInstallmentsBinding bind(@NonNull View rootView) {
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

      id = R.id.rv_installments;
      RecyclerView rvInstallments = ViewBindings.findChildViewById(rootView, id);
      if (rvInstallments == null) {
        break missingId;
      }

      return new FragmentInstallmentsBinding((ConstraintLayout) rootView, noData,
          refreshLayout, rvInstallments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the services screen: a LinearLayout root containing a TabLayout (tabs_layout) and a
 * ViewPager2 (viewpager). bind finds both by id and throws if either is absent. The binding only
 * exposes them, and wiring the tabs to the pager is left to its users.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import iq.sgate.tas_heel.R;

public final class ServicesTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ServicesTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabsLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabsLayout = tabsLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and then adds to parent on request. With attachToParent true, parent must be
   * non-null.
   */
  @NonNull
  public static ServicesTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_taqseem_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesTabsBinding bind(@NonNull View rootView) {
    int id;
    // tabs_layout is looked up before viewpager, and the first one missing is the one named in the
    // error.
    missingId: {
      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout after both lookups means a mismatched root gives
      // ClassCastException, not the missing-view message.
      return new ServicesTabsBinding((LinearLayout) rootView, tabsLayout, viewPager);
    }
    // The numeric id is resolved to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

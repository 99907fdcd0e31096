/*
 * Binds the fragment_search layout, rooted at a CoordinatorLayout, and exposes the search field,
 * the tab strip and a ViewPager2. inflate creates the tree and delegates to bind. bind checks the
 * app bar, the chip RecyclerView, the search input, the tabs and the pager by id, in that order,
 * and throws naming the first one not found. The app bar and the chip list must exist but are not
 * stored. The root is obtained by a cast rather than a lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import iq.sgate.tas_heel.R;

/**
 * Binding for fragment_search: the search field, the tabs and their pager.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SearchView searchInput;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * appBar, root and rvChips are required by bind but not kept. bind passes the same object as
   * both rootView and root.
   */
  public SearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout root, @NonNull RecyclerView rvChips,
      @NonNull SearchView searchInput, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. The root is added to parent below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView. A root that is not a CoordinatorLayout throws ClassCastException here, after
      // appBar is found and before rv_chips is checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.rv_chips;
      RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.search_input;
      SearchView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Looked up by id viewpager2 but stored as viewPager.
      id = R.id.viewpager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast repeats the one already made for root, so the first and third constructor
      // arguments refer to one object.
      return new SearchBinding((CoordinatorLayout) rootView, appBar, root, rvChips, searchInput, tabs,
          viewPager);
    }
    // Example: if tabs is absent, appBar, rv_chips and search_input pass, and the message names
    // R.id.tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

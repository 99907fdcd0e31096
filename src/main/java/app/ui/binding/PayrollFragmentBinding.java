/*
 * Wraps the fragment_payroll layout and exposes the search field, the department list, its
 * pull-to-refresh container and the connect button. inflate builds the view tree without attaching
 * it, adds it to parent when asked, and delegates to bind. bind checks connect_btn, items_rv,
 * search_input and swipe in that order. It either builds the binding from all four or throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

/**
 * Binding for fragment_payroll: a search field, the department list in a pull-to-refresh container
 * and the connect button.
 */
public final class PayrollFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton connectBtn;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final SearchView searchInput;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Keeps the given views as public final fields; it trusts bind to have rejected null lookups
   * first.
   */
  public PayrollFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton connectBtn,
      @NonNull RecyclerView itemsRv, @NonNull SearchView searchInput,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.connectBtn = connectBtn;
    this.itemsRv = itemsRv;
    this.searchInput = searchInput;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayrollFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build LayoutParams from the parent; the
    // manual addView then attaches the root only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_payroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayrollFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the view that was not
    // found; if only swipe is missing, the three earlier lookups succeed and the error names
    // swipe.
    missingId: {
      id = R.id.connect_btn;
      MaterialButton connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.items_rv;
      RecyclerView itemsRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.search_input;
      SearchView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so changing the layout's top element breaks this cast at
      // runtime.
      return new PayrollFragmentBinding((LinearLayout) rootView, connectBtn, itemsRv, searchInput,
          swipe);
    }
    // Reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

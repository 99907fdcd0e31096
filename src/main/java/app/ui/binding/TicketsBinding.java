/*
 * Binds the tickets screen: a CoordinatorLayout root with a RecyclerView (rv_tickets), a
 * SwipeRefreshLayout (swipe) and an ExtendedFloatingActionButton (ticket_btn). bind looks up each
 * one by id below the root in that order and throws, naming the first missing one. inflate creates
 * the view tree from the layout resource and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import iq.sgate.tas_heel.R;

public final class TicketsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ExtendedFloatingActionButton ticketButton;

  public TicketsBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ExtendedFloatingActionButton ticketButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.ticketButton = ticketButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout parameters only, since inflation does not attach. A true
   * attachToParent with a null parent calls addView on null.
   */
  @NonNull
  public static TicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups are independent id searches below the root. bind checks that each view
    // exists, but not how they are nested; for example, whether the RecyclerView sits inside the
    // swipe layout.
    missingId: {
      id = R.id.rv_tickets;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.ticket_btn;
      ExtendedFloatingActionButton ticketButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketButton == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes after all lookups succeed, so a different root type fails
      // with ClassCastException.
      return new TicketsBinding((CoordinatorLayout) rootView, recyclerView, swipeRefresh,
          ticketButton);
    }
    // id still holds the lookup that failed; its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

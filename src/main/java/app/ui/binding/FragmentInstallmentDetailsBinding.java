/*
 * Binds the installment details screen, whose root is a CoordinatorLayout, to typed references for
 * its texts, progress bar, radio buttons and bills RecyclerView. inflate builds the layout and
 * hands the new root to bind. bind looks up twenty-three children by id in a fixed order and
 * throws on the first one that is absent. Only a fully resolved layout yields a binding, and its
 * fields are final, so callers can read them without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import iq.sgate.tas_heel.R;

public final class FragmentInstallmentDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ProgressBar installmentProgress;

  @NonNull
  public final TextView insureText;

  @NonNull
  public final TextView merchantNameText;

  @NonNull
  public final TextView pendingNumberText;

  /**
   * Bound from the id pending_txt, so the view under that id must be a RadioButton.
   */
  @NonNull
  public final RadioButton pendingButton;

  @NonNull
  public final RecyclerView rvBills;

  @NonNull
  public final TextView totalInstallmentNumberText;

  /**
   * Bound from total_installment_txt, which must also be a RadioButton.
   */
  @NonNull
  public final RadioButton totalInstallmentButton;

  @NonNull
  public final TextView totalPaidNumberText;

  /**
   * Bound from total_paid_txt, which must be a RadioButton.
   */
  @NonNull
  public final RadioButton totalPaidButton;

  @NonNull
  public final TextView unpaidNumberText;

  /**
   * Bound from unpaid_text, which must be a RadioButton.
   */
  @NonNull
  public final RadioButton unpaidButton;

  /**
   * Receives all twenty-three found views plus the root twice, once as root and once as
   * coordinator. Fifteen of them are kept as fields, and the other ten are passed in after bind
   * has checked that they exist.
   */
  public FragmentInstallmentDetailsBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView dateText, @NonNull View divider1, @NonNull TextView idText,
      @NonNull ProgressBar installmentProgress, @NonNull TextView insureText,
      @NonNull TextView merchantNameText, @NonNull TextView pendingNumberText,
      @NonNull RadioButton pendingButton, @NonNull RecyclerView rvBills, @NonNull TextView text1,
      @NonNull TextView text3, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text9, @NonNull TextView totalInstallmentNumberText,
      @NonNull RadioButton totalInstallmentButton, @NonNull TextView totalPaidNumberText,
      @NonNull RadioButton totalPaidButton, @NonNull TextView unpaidNumberText,
      @NonNull RadioButton unpaidButton, @NonNull View view3, @NonNull View view4) {
    this.root = root;
    this.dateText = dateText;
    this.idText = idText;
    this.installmentProgress = installmentProgress;
    this.insureText = insureText;
    this.merchantNameText = merchantNameText;
    this.pendingNumberText = pendingNumberText;
    this.pendingButton = pendingButton;
    this.rvBills = rvBills;
    this.totalInstallmentNumberText = totalInstallmentNumberText;
    this.totalInstallmentButton = totalInstallmentButton;
    this.totalPaidNumberText = totalPaidNumberText;
    this.totalPaidButton = totalPaidButton;
    this.unpaidNumberText = unpaidNumberText;
    this.unpaidButton = unpaidButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates fragment_installment_details and binds it. When attachToParent is true, parent must
   * be non-null, because the new root is added to it directly.
   */
  @NonNull
  public static FragmentInstallmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs, while
    // parent still supplies layout params. Attaching here instead would return parent, and bind
    // would then search under parent and cast parent as the root.
    View root = inflater.inflate(R.layout.fragment_installment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed, including the views that get no field. Removing or renaming any of
   * these ids in the layout makes binding throw.
   */
  @NonNull
  public static FragmentInstallmentDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast here, right after appBar is found and before the other lookups. A root
      // that is not a CoordinatorLayout fails with ClassCastException at this point, and the same
      // object is later passed both as root and as coordinator.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.id_txt;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.installment_progress;
      ProgressBar installmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (installmentProgress == null) {
        break missingId;
      }

      id = R.id.insure_txt;
      TextView insureText = ViewBindings.findChildViewById(rootView, id);
      if (insureText == null) {
        break missingId;
      }

      id = R.id.merchant_name_txt;
      TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.pending_number_txt;
      TextView pendingNumberText = ViewBindings.findChildViewById(rootView, id);
      if (pendingNumberText == null) {
        break missingId;
      }

      id = R.id.pending_txt;
      // findChildViewById is generic, so the view found under pending_txt is cast on assignment. A
      // view of another type with that id throws ClassCastException rather than the missing-view
      // error.
      RadioButton pendingButton = ViewBindings.findChildViewById(rootView, id);
      if (pendingButton == null) {
        break missingId;
      }

      id = R.id.rv_bills;
      RecyclerView rvBills = ViewBindings.findChildViewById(rootView, id);
      if (rvBills == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.total_installment_number_text;
      TextView totalInstallmentNumberText = ViewBindings.findChildViewById(rootView, id);
      if (totalInstallmentNumberText == null) {
        break missingId;
      }

      id = R.id.total_installment_txt;
      RadioButton totalInstallmentButton = ViewBindings.findChildViewById(rootView, id);
      if (totalInstallmentButton == null) {
        break missingId;
      }

      id = R.id.total_paid_number_txt;
      TextView totalPaidNumberText = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidNumberText == null) {
        break missingId;
      }

      id = R.id.total_paid_txt;
      RadioButton totalPaidButton = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidButton == null) {
        break missingId;
      }

      id = R.id.unpaid_number_txt;
      TextView unpaidNumberText = ViewBindings.findChildViewById(rootView, id);
      if (unpaidNumberText == null) {
        break missingId;
      }

      id = R.id.unpaid_text;
      RadioButton unpaidButton = ViewBindings.findChildViewById(rootView, id);
      if (unpaidButton == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new FragmentInstallmentDetailsBinding((CoordinatorLayout) rootView, appBar,
          coordinator, dateText, divider1, idText, installmentProgress, insureText,
          merchantNameText, pendingNumberText, pendingButton, rvBills, text1, text3, text6, text7,
          text9, totalInstallmentNumberText, totalInstallmentButton, totalPaidNumberText,
          totalPaidButton, unpaidNumberText, unpaidButton, view3, view4);
    }
    // id holds the first lookup that failed in the order above. getResourceName turns it into a
    // full package:id/entry name for the message, for example one ending in id/view3 when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_taqseem_mall_product layout and exposes the product's image, name, price,
 * installment count and container, description, the layout that groups them, and the order button.
 * inflate builds the tree unattached, optionally adds it to parent, and passes it to bind. bind
 * searches for the eight children in alphabetical ID order. It builds the binding only when every
 * one is found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import iq.sgate.tas_heel.R;

/**
 * Binding for fragment_taqseem_mall_product: the product's image, name, price, installments and
 * description (productLyt holds them, hidden until bound) and the order button.
 */
public final class TaqseemMallProductBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout installmentsContainer;

  @NonNull
  public final TextView installmentsNo;

  @NonNull
  public final MaterialButton orderButton;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout productLyt;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  /**
   * Stores the root and the eight views unchanged; it does not check them, so bind is the path
   * that guarantees they are non-null.
   */
  public TaqseemMallProductBinding(@NonNull ScrollView rootView, @NonNull TextView description,
      @NonNull LinearLayout installmentsContainer, @NonNull TextView installmentsNo,
      @NonNull MaterialButton orderButton, @NonNull ImageView productImage,
      @NonNull LinearLayout productLyt, @NonNull TextView productName,
      @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.description = description;
    this.installmentsContainer = installmentsContainer;
    this.installmentsNo = installmentsNo;
    this.orderButton = orderButton;
    this.productImage = productImage;
    this.productLyt = productLyt;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaqseemMallProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater create LayoutParams from it; the root
    // is added to parent separately, only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_taqseem_mall_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaqseemMallProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks out on null, so the error names the earliest missing view
    // in this order; a missing product_image is reported before a missing product_name.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.installments_container;
      LinearLayout installmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (installmentsContainer == null) {
        break missingId;
      }

      id = R.id.installments_no;
      TextView installmentsNo = ViewBindings.findChildViewById(rootView, id);
      if (installmentsNo == null) {
        break missingId;
      }

      id = R.id.order_button;
      MaterialButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_lyt;
      // product_lyt is checked like every other child even though it contains several of them; the
      // inner views are still found by their own IDs.
      LinearLayout productLyt = ViewBindings.findChildViewById(rootView, id);
      if (productLyt == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; a different root fails here
      // with ClassCastException.
      return new TaqseemMallProductBinding((ScrollView) rootView, description,
          installmentsContainer, installmentsNo, orderButton, productImage, productLyt, productName,
          productPrice);
    }
    // getResourceName turns the integer ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

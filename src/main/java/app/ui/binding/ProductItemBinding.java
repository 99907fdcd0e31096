/*
 * Binds a product entry whose root is a ConstraintLayout, exposing the product image, info text,
 * name text and status text as public fields. bind casts the root first, then finds the four
 * children by id in a fixed order and throws on the first one missing. There is no inflate method,
 * so the caller supplies an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import iq.sgate.tas_heel.R;

/**
 * Binding for one product item.
 */
public final class ProductItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Typed as ShapeableImageView, so the view with id product_image must be that class or a
     * subclass, or the lookup's assignment fails with ClassCastException.
     */
    @NonNull
    public final ShapeableImageView productImage;

    @NonNull
    public final TextView productInfo;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView status;

    public ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ShapeableImageView productImage, @NonNull TextView productInfo, @NonNull TextView productName, @NonNull TextView status) {
        this.rootView = rootView;
        this.container = container;
        this.productImage = productImage;
        this.productInfo = productInfo;
        this.productName = productName;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException even when all children exist.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // id is updated before each lookup, so the exception names whichever of product_image,
        // product_info, product_name or status was first found missing.
        int id = R.id.product_image;
        ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
        if (productImage != null) {
            id = R.id.product_info;
            TextView productInfo = ViewBindings.findChildViewById(rootView, id);
            if (productInfo != null) {
                id = R.id.product_name;
                TextView productName = ViewBindings.findChildViewById(rootView, id);
                if (productName != null) {
                    id = R.id.status;
                    TextView status = ViewBindings.findChildViewById(rootView, id);
                    if (status != null) {
                        // Reached only when all four children exist; container is passed twice
                        // because it is both the root and the container field.
                        return new ProductItemBinding(container, container, productImage, productInfo, productName, status);
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

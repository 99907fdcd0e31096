/*
 * Binds the offer details page: an extended floating button, a circle indicator, two
 * RecyclerViews, a TextInputLayout and four TextViews. inflate creates the layout unattached and
 * passes it to bind, which looks up the nine views in a fixed order inside a labeled block. A
 * missing view breaks out with id still set to it, and the method throws with that id's name.
 * Otherwise bind casts the root to CoordinatorLayout and returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import me.relex.circleindicator.CircleIndicator2;

import iq.sgate.tas_heel.R;

/**
 * An offer: its image gallery with an indicator, title, description, products, and the booking form.
 */
public final class OfferDetailsFragmentBinding implements ViewBinding {
    /**
     * Named root here, while the constructor parameter is rootView; getRoot returns it.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ExtendedFloatingActionButton bookingButton;

    @NonNull
    public final TextView canBookTxt;

    @NonNull
    public final CircleIndicator2 indicator;

    /**
     * Uses the same id, input_description, as the new-ticket form's field. Ids are shared
     * app-wide, so each binding resolves it only within its own root.
     */
    @NonNull
    public final TextInputLayout inputDescription;

    @NonNull
    public final TextView offerDescriptionTxt;

    @NonNull
    public final TextView productsTxt;

    @NonNull
    public final RecyclerView rvGallery;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final TextView titleTxt;

    /**
     * Stores the root and the nine views without checks; bind calls it only after all of them were
     * found.
     */
    public OfferDetailsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ExtendedFloatingActionButton bookingButton, @NonNull TextView canBookTxt, @NonNull CircleIndicator2 indicator, @NonNull TextInputLayout inputDescription, @NonNull TextView offerDescriptionTxt, @NonNull TextView productsTxt, @NonNull RecyclerView rvGallery, @NonNull RecyclerView rvProducts, @NonNull TextView titleTxt) {
        this.root = rootView;
        this.bookingButton = bookingButton;
        this.canBookTxt = canBookTxt;
        this.indicator = indicator;
        this.inputDescription = inputDescription;
        this.offerDescriptionTxt = offerDescriptionTxt;
        this.productsTxt = productsTxt;
        this.rvGallery = rvGallery;
        this.rvProducts = rvProducts;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static OfferDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that inflate returns this layout and not the parent.
        View root = inflater.inflate(R.layout.fragment_offer_details, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfferDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The order is booking_btn, can_book_txt, indicator, input_description,
        // offer_description_txt, products_txt, rv_gallery, rv_products, title_txt. Only the first
        // missing one is reported: without rv_products, seven lookups succeed and the throw names
        // rv_products.
        missingId: {
            id = R.id.booking_btn;
            // findChildViewById's generic result is cast at this assignment, so a view of another
            // class under this id throws ClassCastException rather than giving null.
            ExtendedFloatingActionButton bookingButton = ViewBindings.findChildViewById(rootView, id);
            if (bookingButton == null) {
                break missingId;
            }

            id = R.id.can_book_txt;
            TextView canBookTxt = ViewBindings.findChildViewById(rootView, id);
            if (canBookTxt == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.input_description;
            TextInputLayout inputDescription = ViewBindings.findChildViewById(rootView, id);
            if (inputDescription == null) {
                break missingId;
            }

            id = R.id.offer_description_txt;
            TextView offerDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
            if (offerDescriptionTxt == null) {
                break missingId;
            }

            id = R.id.products_txt;
            TextView productsTxt = ViewBindings.findChildViewById(rootView, id);
            if (productsTxt == null) {
                break missingId;
            }

            id = R.id.rv_gallery;
            RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
            if (rvGallery == null) {
                break missingId;
            }

            id = R.id.rv_products;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.title_txt;
            TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout for this cast to succeed.
            return new OfferDetailsFragmentBinding((CoordinatorLayout) rootView, bookingButton, canBookTxt, indicator, inputDescription, offerDescriptionTxt, productsTxt, rvGallery, rvProducts, titleTxt);
        }
        // The name comes from the resources, in the form package:id/entry, so the message names
        // the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Shows a list of bookings as offer cards. onCreateViewHolder inflates R.layout.item_offer and
 * wraps it in an OfferViewHolder. The holder's bind fills the cover image, title, description,
 * date and a coloured status label from a Booking and its possibly null Offer. areItemsTheSame and
 * areContentsTheSame override the base adapter's diff hooks: item identity is decided by order id,
 * and a content change by object reference.
 */
package app.offers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.BaseListAdapter;
import app.booking.Booking;
import app.booking.Image;
import app.booking.Offer;
import app.extensions.GlideExtKt;
import app.extensions.ViewExtKt;
import app.ui.binding.BookingItemBinding;

import iq.sgate.tas_heel.R;

import java.util.ArrayList;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class OfferAdapter extends BaseListAdapter<Booking, OfferAdapter.OfferViewHolder> {

    public final class OfferViewHolder extends BaseListAdapter.BaseViewHolder<Booking> {
        /**
         * Created once from the holder's view in the constructor and reused by every bind call.
         */
        public final BookingItemBinding binding;

        public OfferViewHolder(View view) {
            super(view);
            BookingItemBinding bookingItemBindingBind = BookingItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bookingItemBindingBind, "bind(view)");
            this.binding = bookingItemBindingBind;
        }

        @Override
        public void bind(Booking data) {
            Intrinsics.checkNotNullParameter(data, "data");
            BookingItemBinding bookingItemBinding = this.binding;
            ImageView imageView = bookingItemBinding.coverImg;
            Intrinsics.checkNotNullExpressionValue(imageView, "coverImg");
            // Each offer field is read behind a null check on getOffer(), so a booking without an
            // offer still binds, with null title and description text.
            Offer offer = data.getOffer();
            ArrayList<Image> images = offer != null ? offer.getImages() : null;
            // A missing offer and a null image list both end up as a null path passed to
            // loadIntoDefault, alongside R.drawable.place_holder.
            Image firstImage = images != null ? CollectionsKt.firstOrNull(images) : null;
            GlideExtKt.loadIntoDefault(imageView, firstImage != null ? firstImage.getImagePath() : null, R.drawable.place_holder, false, 4, null);
            TextView textView = bookingItemBinding.titleTxt;
            Offer offer2 = data.getOffer();
            textView.setText(offer2 != null ? offer2.getTitle() : null);
            TextView textView2 = bookingItemBinding.descriptionText;
            Offer offer3 = data.getOffer();
            textView2.setText(offer3 != null ? offer3.getDescription() : null);
            bookingItemBinding.dateTxt.setText(data.getBookingDate());
            Integer status = data.getStatus();
            // status label and its background colour
            Pair pair = (status == null || status.intValue() != 1) ? (status == null || status.intValue() != -1) ? new Pair(Integer.valueOf(R.string.waiting), Integer.valueOf(R.color.brand_waiting)) : new Pair(Integer.valueOf(R.string.accepted), Integer.valueOf(R.color.brand_success)) : new Pair(Integer.valueOf(R.string.rejected), Integer.valueOf(R.color.brand_warning));
            // The pair maps status 1 to rejected on brand_warning, -1 to accepted on
            // brand_success, and anything else, null and 0 included, to waiting on brand_waiting.
            // For status 2, both inequality tests hold, so waiting is chosen.
            int statusTextRes = ((Number) pair.getFirst()).intValue();
            int statusColorRes = ((Number) pair.getSecond()).intValue();
            View statusView = bookingItemBinding.statusTxt;
            Intrinsics.checkNotNullExpressionValue(statusView, "statusTxt");
            // Every status, null included, yields a label, so the status view is forced visible
            // on each bind. A recycled holder therefore never keeps a hidden state.
            statusView.setVisibility(View.VISIBLE);
            // The background drawable is tinted in place, so the layout must give statusTxt a
            // non-null background; the colour resource is resolved through the binding first.
            bookingItemBinding.statusTxt.getBackground().setTint(ViewExtKt.getBindingColor(bookingItemBinding, statusColorRes));
            bookingItemBinding.statusTxt.setText(ViewExtKt.getBindingString(bookingItemBinding, statusTextRes));
        }
    }

    @Override
    public boolean areItemsTheSame(Booking oldItem, Booking newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Rows count as the same item when their order ids are equal; two bookings whose order ids
        // are both null also match.
        return Intrinsics.areEqual(oldItem.getOrderId(), newItem.getOrderId());
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, so every row uses the same layout.
        View viewInflateView = inflateView(parent, R.layout.item_offer);
        Intrinsics.checkNotNullExpressionValue(viewInflateView, "parent.inflateView(R.layout.item_offer)");
        return new OfferViewHolder(viewInflateView);
    }

    @Override
    public boolean areContentsTheSame(Booking oldItem, Booking newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // This is a reference comparison: a new Booking instance with identical values counts as
        // changed and its row is rebound. Only the same object passes.
        return oldItem == newItem;
    }
}

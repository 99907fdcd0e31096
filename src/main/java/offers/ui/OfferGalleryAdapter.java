/*
 * List adapter that shows a gallery of Image items, one cover picture per row, inflated from
 * item_offer_gallery. The diff callbacks decide row identity by image path and content sameness by
 * reference. Each view holder loads its image path into the bound cover ImageView.
 */
package offers.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.booking.Image;

import app.extensions.GlideExtKt;

import app.ui.binding.SingleImageBinding;

import adapters.BaseListAdapter;

import iq.sgate.tas_heel.R;

import kotlin.jvm.internal.Intrinsics;

public final class OfferGalleryAdapter extends BaseListAdapter<Image, OfferGalleryAdapter.OfferGalleryViewHolder> {
    @Override
    public boolean areItemsTheSame(Image oldItem, Image newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two items count as the same row when their paths are equal, including when both are
        // null, since areEqual tolerates null.
        return Intrinsics.areEqual(oldItem.getImagePath(), newItem.getImagePath());
    }

    @Override
    public OfferGalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflateView(parent, R.layout.item_offer_gallery);
        Intrinsics.checkNotNullExpressionValue(view, "parent.inflateView(R.layout.item_offer_gallery)");
        return new OfferGalleryViewHolder(view);
    }

    @Override
    public boolean areContentsTheSame(Image oldItem, Image newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Compares references, so a new Image object with the same path is reported as a content
        // change.
        return oldItem == newItem;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; the binding is created in
     * the constructor and reused on every bind.
     */
    public final class OfferGalleryViewHolder extends BaseViewHolder<Image> {
        public final SingleImageBinding binding;

        public OfferGalleryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(OfferGalleryAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            SingleImageBinding singleImageBinding = SingleImageBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(singleImageBinding, "bind(view)");
            this.binding = singleImageBinding;
        }

        @Override
        public void bind(Image data) {
            Intrinsics.checkNotNullParameter(data, "data");
            ImageView imageView = this.binding.coverImg;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.coverImg");
            GlideExtKt.loadIntoDefault(imageView, data.getImagePath(), R.drawable.place_holder, false, 4, null);
        }
    }
}

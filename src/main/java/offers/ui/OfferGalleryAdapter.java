package offers.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.booking.Image;

import app.extensions.GlideExtKt;

import app.ui.binding.SingleImageBinding;

import base.BaseListAdapter;

import iq.sgate.tas_heel.R;

import lc.i_2;

/**
 * Shows an offer's images, one cover image per row.
 */
public final class OfferGalleryAdapter extends BaseListAdapter<Image, OfferGalleryAdapter.OfferGalleryViewHolder> {
    @Override
    public boolean areItemsTheSame(Image oldItem, Image newItem) {
        i_2.e(oldItem, "oldItem");
        i_2.e(newItem, "newItem");
        return oldItem.getImagePath() == newItem.getImagePath();
    }

    @Override
    public OfferGalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        i_2.e(parent, "parent");
        View view = inflateView(parent, R.layout.item_offer_gallery);
        i_2.d(view, "parent.inflateView(R.layout.item_offer_gallery)");
        return new OfferGalleryViewHolder(view);
    }

    @Override
    public boolean areContentsTheSame(Image oldItem, Image newItem) {
        i_2.e(oldItem, "oldItem");
        i_2.e(newItem, "newItem");
        return oldItem == newItem;
    }

    public final class OfferGalleryViewHolder extends BaseViewHolder<Image> {
        public final SingleImageBinding binding;

        public OfferGalleryViewHolder(View view) {
            super(view);
            i_2.e(OfferGalleryAdapter.this, "this$0");
            i_2.e(view, "view");
            // The binding is resolved once per holder, so bind only updates the views it already
            // holds.
            SingleImageBinding singleImageBinding = SingleImageBinding.bind(view);
            i_2.d(singleImageBinding, "bind(view)");
            this.binding = singleImageBinding;
        }

        @Override
        public void bind(Image data) {
            i_2.e(data, "data");
            ImageView imageView = this.binding.coverImg;
            i_2.d(imageView, "binding.coverImg");
            // Holders are recycled, so every bind loads coverImg again from this item's path, with
            // R.drawable.place_holder passed along.
            GlideExtKt.loadInto(imageView, data.getImagePath(), R.drawable.place_holder, false, 4, null);
        }
    }
}

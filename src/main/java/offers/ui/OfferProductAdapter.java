/*
 * List adapter that renders offer Item rows from item_offer_product, showing name, description and
 * a price followed by a localized currency label. Diffing keys rows by item id and treats contents
 * as unchanged only when the very same object is supplied again. The view holder writes directly
 * into the three text views of its binding.
 */
package offers.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.booking.Item;

import app.extensions.ViewExtKt;

import app.ui.binding.OfferItemBinding;

import adapters.BaseListAdapter;

import iq.sgate.tas_heel.R;

import kotlin.jvm.internal.Intrinsics;

public final class OfferProductAdapter extends BaseListAdapter<Item, OfferProductAdapter.OfferProductViewHolder> {
    @Override
    public boolean areItemsTheSame(Item oldItem, Item newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Ids are compared with areEqual, so two null ids also count as the same row.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public OfferProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflateView(parent, R.layout.item_offer_product);
        Intrinsics.checkNotNullExpressionValue(view, "parent.inflateView(R.layout.item_offer_product)");
        return new OfferProductViewHolder(view);
    }

    @Override
    public boolean areContentsTheSame(Item oldItem, Item newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity check, so an equal but newly created Item is reported as changed.
        return oldItem == newItem;
    }

    public final class OfferProductViewHolder extends BaseViewHolder<Item> {
        /**
         * Bound once in the constructor from the inflated view and reused for every item shown.
         */
        public final OfferItemBinding binding;

        public OfferProductViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(OfferProductAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            OfferItemBinding offerItemBinding = OfferItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(offerItemBinding, "bind(view)");
            this.binding = offerItemBinding;
        }

        @Override
        public void bind(Item data) {
            Intrinsics.checkNotNullParameter(data, "data");
            OfferItemBinding offerItemBinding = this.binding;
            offerItemBinding.titleTxt.setText(data.getName());
            offerItemBinding.descriptionText.setText(data.getDescription());
            String str = ViewExtKt.getBindingString(offerItemBinding, R.string.iqd);
            TextView textView = offerItemBinding.priceTxt;
            // Builds the price, one space, then the R.string.iqd text, so a price of 2500 gives
            // "2500 " followed by that text.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(data.getPrice());
            stringBuilder.append(' ');
            stringBuilder.append(str);
            textView.setText(stringBuilder.toString());

        }
    }
}

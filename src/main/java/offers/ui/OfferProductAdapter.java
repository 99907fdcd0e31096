package offers.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.booking.Item;

import app.extensions.ViewExtKt;

import app.ui.binding.OfferItemBinding;

import base.BaseListAdapter;

import iq.sgate.tas_heel.R;

import lc.i_2;

/**
 * Lists an offer's products with a name, description and price for each.
 */
public final class OfferProductAdapter extends BaseListAdapter<Item, OfferProductAdapter.OfferProductViewHolder> {
    @Override
    public boolean areItemsTheSame(Item oldItem, Item newItem) {
        i_2.e(oldItem, "oldItem");
        i_2.e(newItem, "newItem");
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public OfferProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        i_2.e(parent, "parent");
        View view = inflateView(parent, R.layout.item_offer_product);
        i_2.d(view, "parent.inflateView(R.layout.item_offer_product)");
        return new OfferProductViewHolder(view);
    }

    @Override
    public boolean areContentsTheSame(Item oldItem, Item newItem) {
        i_2.e(oldItem, "oldItem");
        i_2.e(newItem, "newItem");
        return oldItem == newItem;
    }

    public final class OfferProductViewHolder extends BaseViewHolder<Item> {
        public final OfferItemBinding binding;

        public OfferProductViewHolder(View view) {
            super(view);
            i_2.e(OfferProductAdapter.this, "this$0");
            i_2.e(view, "view");
            // The binding is looked up once per holder; bind reuses it for each item.
            OfferItemBinding offerItemBinding = OfferItemBinding.bind(view);
            i_2.d(offerItemBinding, "bind(view)");
            this.binding = offerItemBinding;
        }

        @Override
        public void bind(Item data) {
            i_2.e(data, "data");
            OfferItemBinding offerItemBinding = this.binding;
            // All three text views are set on every bind, so a recycled row never keeps the
            // previous item's text.
            offerItemBinding.titleTxt.setText(data.getName());
            offerItemBinding.descriptionText.setText(data.getDescription());
            // The price text is the raw price, a space, then the R.string.iqd text. For example,
            // price 2500 shows "2500 " followed by that string.
            String str = ViewExtKt.getBindingString(offerItemBinding, R.string.iqd);
            TextView textView = offerItemBinding.priceTxt;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(data.getPrice());
            stringBuilder.append(' ');
            stringBuilder.append(str);
            textView.setText(stringBuilder.toString());

        }
    }
}

/*
 * Shows mall booking Data in item_product rows through BaseListAdapter. A booking's status code is
 * looked up in BookingStatus.getAll() to pick the label and its colour.
 */
package tb

import android.view.View
import android.view.ViewGroup
import adapters.BaseListAdapter
import app.ui.binding.ProductItemBinding
import extensions.loadInto
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.consts.BookingStatus
import iq.sgate.tas_heel.model.response.mall.history.Data
import java.text.DecimalFormat

/**
 * Rows of the mall booking history: the booked product's image, name and price, and the booking's
 * status. A tap hands the booking to onClick.
 */
class HistoryAdapter(private val onClick: (Data) -> Unit) :
    BaseListAdapter<Data, HistoryAdapter.HistoryViewHolder>() {
    /**
     * Identity needs both the product id and createdAt, so two bookings of one product stay two
     * rows and are not merged.
     */
    override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean =
        oldItem.product.id == newItem.product.id && oldItem.createdAt == newItem.createdAt

    override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean =
        oldItem == newItem

    /** Shows exactly the given rows. */
    fun submit(list: List<Data>?) = submitList(list)

    inner class HistoryViewHolder(view: View) : BaseViewHolder<Data>(view) {
        private val binding = ProductItemBinding.bind(view)
        override fun bind(data: Data) {
            binding.productImage.loadInto(data.product.image)
            binding.productName.text = data.product.name
            // Formats the price with the default locale's DecimalFormat inside currency_dinar, so
            // 25000 becomes "25,000" under an English locale.
            binding.productInfo.text = itemView.context.getString(
                R.string.currency_dinar, DecimalFormat.getInstance().format(data.product.price)
            )
            // first() throws NoSuchElementException when no BookingStatus matches, so every status
            // the list holds must appear in getAll().
            val status = BookingStatus.getAll().first { it.status == data.status }
            binding.status.setText(status.statusRes)
            binding.status.setTextColor(itemView.context.getColor(status.colorRes))
            // The listener is set again on each bind, so a recycled row hands back its current
            // booking.
            itemView.setOnClickListener { onClick(data) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder(parent.inflateView(R.layout.item_product))
}

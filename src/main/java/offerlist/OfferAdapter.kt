/*
 * Shows Offer objects through BaseListAdapter and the item_offer layout. Two offers count as the
 * same row when their ids match, and that row is rebound only when equals reports a difference.
 * Each holder fills its views from one Offer and passes taps to the adapter's callback.
 */
package offerlist

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import adapters.BaseListAdapter
import app.booking.Offer
import app.ui.binding.BookingItemBinding
import extensions.loadInto
import iq.sgate.tas_heel.R

/** Offer rows (cover, title, description, publish date); a tap hands the offer to onClick. */
class OfferAdapter(private val onClick: (Offer) -> Unit) :
    BaseListAdapter<Offer, OfferAdapter.OfferViewHolder>() {

    override fun areItemsTheSame(oldItem: Offer, newItem: Offer) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Offer, newItem: Offer) = oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OfferViewHolder(parent.inflateView(R.layout.item_offer))

    inner class OfferViewHolder(view: View) : BaseViewHolder<Offer>(view) {
        private val binding = BookingItemBinding.bind(view)

        override fun bind(data: Offer) = with(binding) {
            // Takes the first image's path, or null when images is null or empty, and passes
            // R.drawable.place_holder along with it.
            coverImg.loadInto(data.images?.firstOrNull()?.imagePath, R.drawable.place_holder)
            titleTxt.text = data.title
            descriptionText.text = data.description
            dateTxt.text = data.publishDate
            // Offers have no status, so this view is hidden on every bind.
            statusTxt.isVisible = false
            // The listener is set again on each bind, so a recycled holder reports the offer it
            // shows now.
            root.setOnClickListener { onClick(data) }
        }
    }
}

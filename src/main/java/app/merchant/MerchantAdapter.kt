/*
 * Lists merchants on item_merchant cards through BaseListAdapter. addItems appends a page,
 * clearItems empties the list, and rows are diffed by id and then by equals. Each holder binds
 * through MerchantCardBinding and wires its call and map buttons to dialPhone and openMap.
 */
package app.merchant

import android.view.View
import android.view.ViewGroup
import adapters.BaseListAdapter
import app.extensions.dialPhone
import app.extensions.openMap
import app.ui.binding.MerchantCardBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.Merchant

/** Merchant rows: names, place, and buttons that dial the merchant or show it on a map. */
class MerchantAdapter : BaseListAdapter<Merchant, MerchantAdapter.MerchantViewHolder>() {

    /**
     * A null page appends nothing. Duplicates are not filtered, so a merchant already shown and
     * sent again appears twice.
     */
    fun addItems(merchants: ArrayList<Merchant>?) = setItems(merchants)

    fun clearItems() = clear()

    override fun areItemsTheSame(oldItem: Merchant, newItem: Merchant) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Merchant, newItem: Merchant) = oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MerchantViewHolder(parent.inflateView(R.layout.item_merchant))

    class MerchantViewHolder(view: View) : BaseViewHolder<Merchant>(view) {
        private val binding = MerchantCardBinding.bind(view)

        override fun bind(data: Merchant) = with(binding) {
            merchantNameText.text = data.merchantName
            nameText.text = data.personalName
            addressText.text = data.nearbyPlace
            // Listeners are replaced on every bind, so a reused card acts on the merchant it now
            // shows. A null phone number is passed on as an empty string.
            callButton.setOnClickListener { dialPhone(it.context, data.phoneNumber.orEmpty()) }
            mapButton.setOnClickListener { openMap(it.context, data.latitude, data.longitude) }
        }
    }
}

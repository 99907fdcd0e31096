/*
 * Shows search results on the same item_merchant card and MerchantCardBinding as the merchant
 * list. setResults replaces the whole list through submitList, so a null result clears it. Results
 * are matched by full name and phone together, then compared with equals.
 */
package app.search

import android.view.View
import android.view.ViewGroup
import adapters.BaseListAdapter
import app.extensions.dialPhone
import app.extensions.openMap
import app.ui.binding.MerchantCardBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.Result

/** Search results, shown as merchant cards: name, governorate, call and map. */
class SearchResultsAdapter : BaseListAdapter<Result, SearchResultsAdapter.ResultViewHolder>() {

    /** The results of the latest search replace those shown. */
    fun setResults(results: ArrayList<Result>?) = submitList(results)

    /**
     * Two results with the same name and phone count as one item. For example, a changed
     * governorate shows as an update of that row, not as a new row.
     */
    override fun areItemsTheSame(oldItem: Result, newItem: Result) =
        oldItem.fullName == newItem.fullName && oldItem.phone == newItem.phone

    override fun areContentsTheSame(oldItem: Result, newItem: Result) = oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ResultViewHolder(parent.inflateView(R.layout.item_merchant))

    class ResultViewHolder(view: View) : BaseViewHolder<Result>(view) {
        private val binding = MerchantCardBinding.bind(view)

        override fun bind(data: Result) = with(binding) {
            merchantNameText.text = data.fullName
            // The second line shows the phone number, where merchant cards show the personal name.
            nameText.text = data.phone
            addressText.text = data.goverernorateName
            // Listeners are reset on each bind. A null phone reaches dialPhone as an empty string.
            callButton.setOnClickListener { dialPhone(it.context, data.phone.orEmpty()) }
            mapButton.setOnClickListener { openMap(it.context, data.lat, data.lng) }
        }
    }
}

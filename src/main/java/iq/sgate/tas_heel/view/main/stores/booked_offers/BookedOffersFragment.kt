/*
 * Shows the user's booked offers as a paged list with pull-to-refresh. Scrolling to the attached
 * notice calls loadOffers without refresh. The view model skips that call while a page is loading
 * or when no pages remain. A refresh clears the adapter and reloads with a reset. Each event then
 * sets the spinner from its loading state, reports failures, or passes bookings to the adapter.
 */
package iq.sgate.tas_heel.view.main.stores.booked_offers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import app.booking.BookedOffersResponse
import extensions.setupLinearAdapter
import app.offers.OfferAdapter
import app.ui.binding.OffersFragmentBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseFragment

class BookedOffersFragment : BaseFragment<OffersFragmentBinding>(R.string.offers) {

    /**
     * viewModels() scopes this model to the fragment, so its paging state is not shared with other
     * screens.
     */
    val viewModel: BookedOffersViewModel by viewModels()

    val adapter = OfferAdapter()

    /**
     * The adapter is cleared before loadOffers(true) resets paging, so the first page after a
     * refresh lands in an empty list.
     */
    private fun onRefresh() {
        setNoticeEnabled(false)
        adapter.clear()
        viewModel.loadOffers(true)
    }

    private fun onOffersResult(event: ConsumableEvent<BookedOffersResponse>) {
        // The spinner follows the event: true while it reports loading, false for any other event.
        requireBinding().refreshLayout.isRefreshing = event.consumeLoading()
        event.consumeFailure()?.let {
            showResultSnack(it)
            setNoticeEnabled(true)
        }
        event.consumeValue()?.let {
            setNoticeEnabled(viewModel.isExhausted)
            adapter.setItems(it.bookings)
            // The empty view is driven by the adapter's items after setItems, not by the size of
            // this page alone.
            requireBinding().noData.visibility = if(adapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun createBinding(container: ViewGroup?): OffersFragmentBinding {
        return OffersFragmentBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().rvBookings.apply {
            setupLinearAdapter(this@BookedOffersFragment.adapter)
            attachNotice { viewModel.loadOffers() }
        }
        requireBinding().refreshLayout.setOnRefreshListener(::onRefresh)
        viewModel.offers.observeData(::onOffersResult)
    }

}

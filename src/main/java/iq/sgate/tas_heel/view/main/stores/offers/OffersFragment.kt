/*
 * Shows a paged list of offers and opens the details of a tapped one. The fragment binds
 * OfferAdapter to rvBookings and registers OffersViewModel.fetchOffers as the callback of that
 * list's notice, which is how pages are requested. It renders each ConsumableEvent the view model
 * publishes: loading drives the refresh spinner, failures show a snack, and values update the
 * adapter and the empty-state view. Pull-to-refresh clears the adapter and calls
 * fetchOffers(true), which cancels the page in flight and resets the repository.
 */
package iq.sgate.tas_heel.view.main.stores.offers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import app.booking.OffersResponse
import extensions.setupLinearAdapter
import app.ui.binding.OffersFragmentBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.stores.offer_details.OfferDetailsFragment
import offerlist.OfferAdapter

class OffersFragment : BaseFragment<OffersFragmentBinding>(R.string.offers) {
    override fun createBinding(container: ViewGroup?): OffersFragmentBinding {
        return OffersFragmentBinding.inflate(layoutInflater, container, false)
    }

    private val viewModel by viewModels<OffersViewModel>()
    /**
     * The click lambda gets the tapped item and stores it as a Parcelable under "OFFER" in the
     * arguments of the new OfferDetailsFragment.
     */
    private val adapter = OfferAdapter {
        navigation.navigate(
            OfferDetailsFragment()
        ) { putParcelable("OFFER", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().rvBookings.setupLinearAdapter(adapter)
        requireBinding().rvBookings.attachNotice { viewModel.fetchOffers() }
        requireBinding().refreshLayout.setOnRefreshListener { onRefresh() }
        viewModel.offers.observeData {
            onOffersChanged(it)
        }
    }

    private fun onRefresh() {
        setNoticeEnabled(false)
        // Clearing before the reset fetch keeps rows of the old listing from mixing with the first
        // page that follows.
        adapter.clear()
        viewModel.fetchOffers(true)
    }

    private fun onOffersChanged(event: ConsumableEvent<OffersResponse>) {
        // The spinner follows the loading state of each event, so it stops as soon as a failure or
        // value event arrives.
        requireBinding().refreshLayout.isRefreshing = event.consumeLoading()
        event.consumeFailure()?.let {
            showResultSnack(it)
            setNoticeEnabled(true)
        }
        event.consumeValue()?.let {
            // Whether the notice stays active after a page follows viewModel.isExhausted.
            setNoticeEnabled(viewModel.isExhausted)
            adapter.setItems(it.offers)
            // Visibility comes from the adapter's items after setItems, not from the size of this
            // response.
            requireBinding().noData.visibility =
                if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
            requireBinding().messageTxt.text = getString(R.string.no_offers)


        }
    }
}

/*
 * Shows a paged merchant list that loads either nearby merchants or all merchants, depending on
 * the location permission. Each permission result from LocationViewModel clears the list, restarts
 * paging and fetches the first page. Later pages are requested through the list's attached notice.
 * Each MerchantsViewModel event drives the refresh spinner, error snack, notice state and empty
 * view, and each page is appended to the adapter.
 */
package iq.sgate.tas_heel.view.main.merchants.regular

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentMerchantsBinding
import extensions.setupLinearAdapter
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseFragment
import ui.LocationViewModel
import app.merchant.MerchantAdapter

class MerchantsFragment : BaseFragment<FragmentMerchantsBinding>(R.string.merchants) {
    private val locationViewModel by activityViewModels<LocationViewModel>()
    private val merchantsViewModel by viewModels<MerchantsViewModel>()

    private val adapter = MerchantAdapter()

    override fun createBinding(container: ViewGroup?) =
        FragmentMerchantsBinding.inflate(layoutInflater, container, false)

    override fun enableOptionsMenu() {}

    /**
     * A rotation keeps the view model, but the new fragment starts with an empty adapter, so
     * paging restarts to match.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (requireActivity().isChangingConfigurations) {
            merchantsViewModel.resetPaging()
        }
    }

    /**
     * Used by pull-to-refresh, which only clears the list and paging; it starts no fetch itself.
     */
    private fun resetState() {
        merchantsViewModel.resetPaging()
        setNoticeEnabled(false)
        adapter.clearItems()
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Setup recycler view
        requireBinding().rvMerchants.setupLinearAdapter(adapter)

        // Re-reads the permission on each trigger, so a page comes from the source currently
        // allowed.
        requireBinding().rvMerchants.attachNotice {
            if (locationViewModel.isGranted) {
                merchantsViewModel.updateLocation(locationViewModel.location)
                merchantsViewModel.fetchNearbyMerchants()
            } else {
                merchantsViewModel.fetchMerchants()
            }
        }

        requireBinding().refreshLayout.setOnRefreshListener { resetState() }

        merchantsViewModel.merchantsData.observe(viewLifecycleOwner) { event ->
            requireBinding().refreshLayout.isRefreshing = event.consumeLoading()
            event.consumeFailure()?.let {
                showResultSnack(it)
                setNoticeEnabled(true)
            }
            event.consumeValue()?.let { responses ->
                setNoticeEnabled(merchantsViewModel.isExhausted)
                adapter.addItems(responses.merchants)
                // addItems appends, so this checks the whole accumulated list, not just this page.
                requireBinding().noData.isVisible = adapter.items.isEmpty()
            }
        }

        locationViewModel.result.observeData { result ->
            result.consume { isGranted ->
                resetState()
                // The coordinates must be stored first, because fetchNearbyMerchants reads them
                // when it starts.
                if (isGranted) {
                    merchantsViewModel.updateLocation(locationViewModel.location)
                }
                if (isGranted) {
                    merchantsViewModel.fetchNearbyMerchants()
                } else if (!isGranted) {
                    merchantsViewModel.fetchMerchants()
                }
            }
        }
    }
}

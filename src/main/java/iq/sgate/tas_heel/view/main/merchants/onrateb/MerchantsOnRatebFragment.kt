/*
 * Shows a paged merchant list whose data comes from MerchantsOnRatebViewModel. Reaching the list's
 * notice asks for the next page, and pull-to-refresh clears the list and the paging. Each result
 * event is consumed once for its loading, failure and value parts. The activity-scoped
 * LocationViewModel also clears the list: a true flag hands over the shared location, and false
 * refetches from page 1.
 */
package iq.sgate.tas_heel.view.main.merchants.onrateb

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentMerchantsBinding
import extensions.setupLinearAdapter
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseFragment
import app.merchant.MerchantAdapter
import ui.LocationViewModel

class MerchantsOnRatebFragment : BaseFragment<FragmentMerchantsBinding>(R.string.merchants) {

    private val viewModel by viewModels<MerchantsOnRatebViewModel>()
    private val sharedViewModel by activityViewModels<LocationViewModel>()

    private val merchantsAdapter = MerchantAdapter()

    override fun createBinding(parent: ViewGroup?): FragmentMerchantsBinding =
        FragmentMerchantsBinding.inflate(layoutInflater, parent, false)

    override fun enableOptionsMenu() {
        setHasOptionsMenu(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is recreated with the fragment while the view model survives a configuration
        // change, so paging goes back to page 1 to match the new, empty adapter.
        if (requireActivity().isChangingConfigurations)
            viewModel.resetPaging()
    }


    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().rvMerchants.setupLinearAdapter(merchantsAdapter)
        requireBinding().rvMerchants.attachNotice { viewModel.fetchMerchants() }
        requireBinding().refreshLayout.setOnRefreshListener { resetState() }

        // The spinner follows the loading state of every event. A failure leaves items in place,
        // and a value appends to the existing items rather than replacing them.
        viewModel.results.observe(viewLifecycleOwner) { event ->
            requireBinding().refreshLayout.isRefreshing = event.consumeLoading()
            event.consumeFailure()?.also {
                showResultSnack(it)
                // After a failure the notice is turned on, which stops it until a refresh.
                setNoticeEnabled(true)
            }
            event.consumeValue()?.also {
                setNoticeEnabled(!viewModel.hasMorePages())
                merchantsAdapter.addItems(it.merchants)
            }
        }
        // resetState runs first, so either branch starts from page 1 with an empty adapter.
        sharedViewModel.result.observeData { consumable ->
            consumable.consume { resetData ->
                resetState()
                if (resetData)
                    viewModel.onLocation(sharedViewModel.location)
                if (!resetData)
                    viewModel.fetchMerchants()
            }
        }
    }

    /**
     * Cancelling the job before clearing the adapter keeps a late page from landing in the emptied
     * list.
     */
    private fun resetState() {
        viewModel.resetPaging()
        setNoticeEnabled(false)
        merchantsAdapter.clearItems()
    }


}

/*
 * Shows OnRateb installments page by page. The list's notice hook asks
 * OnRatebInstallmentsViewModel for the next page, and pull-to-refresh clears the adapter and
 * restarts paging. One observer on the view model's result events drives the spinner, failure
 * snackbars, items and empty-state view.
 */
package iq.sgate.tas_heel.view.main.installments.onrateb

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseFragment
import installments.ui.InstallmentsAdapter
import app.ui.binding.FragmentInstallmentsBinding
import extensions.setupLinearAdapter
import mappers.toItems

class OnRatebInstallmentsFragment :
    BaseFragment<FragmentInstallmentsBinding>(R.string.fragment_installments) {

    private val viewModel by viewModels<OnRatebInstallmentsViewModel>()

    // Item clicks are not handled on this screen.
    private val adapter = InstallmentsAdapter(true) {
    }

    /**
     * The view model outlives a configuration change but this fragment's adapter does not, so
     * paging is reset to let the recreated list reload from page one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (requireActivity().isChangingConfigurations) {
            viewModel.resetPaging()
        }
    }

    override fun createBinding(container: ViewGroup?): FragmentInstallmentsBinding {
        return FragmentInstallmentsBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().rvInstallments.setupLinearAdapter(adapter)
        requireBinding().rvInstallments.attachNotice {
            viewModel.loadInstallments()
        }
        // The adapter is cleared before loadInstallments(true), which cancels any pending page and
        // restarts at page one.
        requireBinding().refreshLayout.setOnRefreshListener {
            setNoticeEnabled(false)
            adapter.clear()
            viewModel.loadInstallments(true)
        }
        viewModel.result.observe(viewLifecycleOwner) { event ->
            requireBinding().refreshLayout.isRefreshing = event.consumeLoading()
            event.consumeFailure()?.let {
                showResultSnack(it)
                // Enabled after a failure: the notice then stops until a refresh.
                setNoticeEnabled(true)
            }
            event.consumeValue()?.apply {
                // The view model publishes this event before it advances page and lastPage, so
                // this reads the counters as they were before this page.
                setNoticeEnabled(!viewModel.hasMorePages())
                adapter.setItems(items?.toItems())
                requireBinding().noData.visibility =
                    if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
                requireBinding().refreshLayout.isRefreshing = false
            }
        }

    }
}

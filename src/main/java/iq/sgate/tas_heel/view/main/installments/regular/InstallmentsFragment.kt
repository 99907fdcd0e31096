/*
 * Shows a paged list of installments backed by the activity-scoped InstallmentsViewModel, whose
 * response events drive the list, the refresh spinner and errors. The notice hook on the list asks
 * for the next page, and pull-to-refresh clears the adapter and restarts paging with a reset
 * request. Each event is read once for its loading flag, its failure and its value, and the value
 * step decides whether the notice hook stays enabled.
 */
package iq.sgate.tas_heel.view.main.installments.regular

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.api.ConsumableEvent
import app.ui.binding.FragmentInstallmentsBinding
import extensions.setupLinearAdapter
import installments.ui.InstallmentsAdapter
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.InstalmentsResponse
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.installment_details.InstallmentDetailsFragment

class InstallmentsFragment : BaseFragment<FragmentInstallmentsBinding>(titleRes = R.string.fragment_installments) {

    private val viewModel by activityViewModels<InstallmentsViewModel>()

    /**
     * The tapped installment is stored in the shared view model before the details screen is
     * opened.
     */
    private val adapter = InstallmentsAdapter { installment ->
        viewModel.selectInstallment(installment)
        navigation.navigate(InstallmentDetailsFragment())
    }

    override fun createBinding(container: ViewGroup?): FragmentInstallmentsBinding {
        return FragmentInstallmentsBinding.inflate(layoutInflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity-scoped paging restarts with the next list (a reopened screen starts empty).
        viewModel.clearRepository()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().rvInstallments.setupLinearAdapter(adapter)
        requireBinding().rvInstallments.attachNotice {
            viewModel.getInstallments()
        }
        requireBinding().refreshLayout.setOnRefreshListener { onRefresh() }

        viewModel.response.observe(viewLifecycleOwner) {
            onResponse(it)
        }
    }

    private fun onRefresh() {
        // The notice stays off while refreshing, and is turned back on by a failure or by the
        // exhaustion check when a page arrives.
        setNoticeEnabled(false)
        adapter.clear()
        viewModel.getInstallments(reset = true)
    }

    private fun onResponse(event: ConsumableEvent<InstalmentsResponse>) {
        // The spinner follows each event's loading state, so it also stops on failure or success.
        requireBinding().refreshLayout.isRefreshing = event.consumeLoading()
        event.consumeFailure()?.let {
            showResultSnack(it)
            setNoticeEnabled(true)
        }

        event.consumeValue()?.run {
            setNoticeEnabled(viewModel.isExhausted)
            adapter.setItems(installments)

            // The empty view is based on the adapter's total items after this page, not on this
            // page alone.
            requireBinding().noData.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

}

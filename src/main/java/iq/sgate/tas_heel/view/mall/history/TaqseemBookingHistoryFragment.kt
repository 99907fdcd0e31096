/*
 * Lists the user's booked products page by page from a view model shared with the activity. When
 * the view is created, the list is bound to the adapter and the view model is reset. That cancels
 * any running load, empties the rows and asks for page 1. Scrolling to the end asks for the next
 * page, and pulling down resets again. Each event from the view model drives the spinner, the
 * no-data view, the rows and error messages.
 */
package iq.sgate.tas_heel.view.mall.history

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import iq.sgate.tas_heel.model.response.mall.history.TaqseemMallHistoryResponse
import iq.sgate.tas_heel.view.base.BaseFragment
import app.ui.binding.TaqseemMallHistoryBinding
import app.api.ApiEvent
import tb.HistoryAdapter
import extensions.setupLinearAdapter
import extensions.showErrorSnackbar

class TaqseemBookingHistoryFragment : BaseFragment<TaqseemMallHistoryBinding>() {
    private val viewModel: TaqseemBookingHistoryViewModel by activityViewModels()

    override fun createBinding(inflater: ViewGroup?) =
        TaqseemMallHistoryBinding.inflate(layoutInflater, inflater, false)

    private val adapter = HistoryAdapter {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().history.setupLinearAdapter(adapter)
        // The view model is scoped to the activity: the screen starts again from page 1.
        viewModel.reset()
        requireBinding().swipe.setOnRefreshListener { onRefresh() }
        requireBinding().history.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load the next page once the list is scrolled to its end
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE)
                    viewModel.loadNextPage()
            }
        })
        viewModel.getResponseData().observeData(::observeState)
    }

    private fun onRefresh() {
        viewModel.reset()
    }

    private fun observeState(it: ApiEvent<TaqseemMallHistoryResponse>) {

        // Only a running load keeps the spinner on, so a success or a failure hides it.
        requireBinding().swipe.isRefreshing = it is ApiEvent.ApiLoading
        if (it is ApiEvent.ApiSuccess) {
            // All pages loaded so far are shown, so the no-data view shows only when there are none.
            val products = viewModel.products
            requireBinding().noData.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
            adapter.submit(products)
        }
        if (it is ApiEvent.ApiFailure) {
            // Rows already shown are kept, and only a snackbar reports the failure.
            requireBinding().root.showErrorSnackbar(it.resolveMessage(requireContext()))
        }
    }

    override fun registerBackHandler() {
    }
}

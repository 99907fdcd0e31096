/*
 * Lists support tickets and lets the user open NewTicketFragment to create one. onViewCreated
 * wires TicketAdapter into recyclerView, attaches a FabScrollListener for ticketButton, and starts
 * the first fetch. Each reload path, whether pull-to-refresh or the "ADD_TICKET" fragment result,
 * clears the adapter and then calls fetchTickets. onTicketsChanged renders every ConsumableEvent:
 * loading drives the swipe spinner, failures show a snack, and values go to the adapter.
 */
package iq.sgate.tas_heel.view.main.tickets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import app.booking.TicketsResponse
import extensions.setupLinearAdapter
import app.phone.FabScrollListener
import app.ui.binding.TicketsBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.new_ticket.NewTicketFragment
import ticketlist.TicketAdapter

class TicketsFragment : BaseFragment<TicketsBinding>(R.string.fragment_support) {
    override fun createBinding(container: ViewGroup?): TicketsBinding {
        return TicketsBinding.inflate(layoutInflater, container, false)
    }

    private val viewModel by viewModels<TicketsViewModel>()
    private val adapter = TicketAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().recyclerView.setupLinearAdapter(adapter)
        requireBinding().recyclerView.addOnScrollListener(
            FabScrollListener(requireBinding().ticketButton)
        )
        // The clicked view is passed on but not used; the click always opens NewTicketFragment.
        requireBinding().ticketButton.setOnClickListener { onAddTicketClick(it) }
        requireBinding().swipeRefresh.setOnRefreshListener { onRefresh() }
        viewModel.tickets.observeData { onTicketsChanged(it) }
        // Any result under "ADD_TICKET" triggers a full reload; the result bundle is ignored.
        setFragmentResultListener("ADD_TICKET") { _, _ ->
            adapter.clear()
            viewModel.fetchTickets()
        }
        // This runs on every onViewCreated, so each recreated view loads the tickets again.
        viewModel.fetchTickets()
    }

    private fun onAddTicketClick(view: View) {
        navigation.navigate(NewTicketFragment())
    }

    private fun onRefresh() {
        // Because the list is cleared first, a failed fetch leaves it empty, since only value
        // events refill the adapter.
        adapter.clear()
        viewModel.fetchTickets()
    }

    private fun onTicketsChanged(event: ConsumableEvent<TicketsResponse>) {
        requireBinding().swipeRefresh.isRefreshing = event.consumeLoading()
        event.consumeFailure()?.let {
            showResultSnack(it)
        }
        // Events without a value leave the adapter unchanged.
        event.consumeValue()?.let {
            adapter.setItems(it.tickets)
        }
    }
}

/*
 * Shows a swipe-to-refresh list of messages loaded through NotificationsViewModel and opens the
 * screen that matches a tapped notification's type. onViewCreated sets up the list and the refresh
 * listener, starts a load, then observes the view model. renderState takes each event's loading,
 * failure and value parts in that order. The adapter callback sends PAYSLIP, INSTALLMENT and
 * SUPPORT to in-app navigation and TAQSEEM_MALL to a separate activity; any other value is
 * ignored.
 */
package iq.sgate.tas_heel.view.main.notifications

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import app.ui.binding.NotificationsFragmentBinding
import extensions.setupLinearAdapter
import extensions.showFailureSnackbar
import installments.ui.InstallmentsTabsFragment
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.NotificationEnum
import iq.sgate.tas_heel.model.response.MessagesResponse
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.main.payslip.PayslipFragment
import iq.sgate.tas_heel.view.main.tickets.TicketsFragment
import iq.sgate.tas_heel.view.mall.TaqseemServicesActivity
import notification.NotificationAdapter

class NotificationsFragment : BaseFragment<NotificationsFragmentBinding>(R.string.fragment_notifications) {

    private val viewModel by viewModels<NotificationsViewModel>()
    /**
     * The adapter is built with the fragment, before any view exists, so its callback depends on
     * navigation and requireContext and only works while the fragment is attached.
     */
    private val adapter = NotificationAdapter { notification ->
        when(notification) {
            NotificationEnum.PAYSLIP -> navigation.navigate(PayslipFragment())
            NotificationEnum.INSTALLMENT -> navigation.navigate(InstallmentsTabsFragment())
            NotificationEnum.SUPPORT -> navigation.navigate(TicketsFragment())
            NotificationEnum.TAQSEEM_MALL -> startActivity(Intent(requireContext(), TaqseemServicesActivity::class.java))
            else -> Unit
        }
    }

    override fun createBinding(container: ViewGroup?): NotificationsFragmentBinding = NotificationsFragmentBinding.inflate(layoutInflater, container, false)

    private fun onRefresh() {
        viewModel.getNotifications()
    }

    private fun renderState(event: ConsumableEvent<MessagesResponse>) {
        // The refresh spinner follows the event's loading flag, so it stops once an event arrives
        // without one.
        requireBinding().swipe.isRefreshing = event.consumeLoading()

        // The failure snackbar is anchored on MainActivity's bottom navigation, so this fragment
        // must be hosted by MainActivity or the cast throws.
        event.consumeFailure()?.also {
            (activity as MainActivity).binding.bottomNavigation.showFailureSnackbar(it, true)
        }

        // A null messages list becomes an empty list, which shows the noData view instead of
        // failing.
        event.consumeValue()?.also { messagesResponse ->
            // Only messages with a known notification type are shown
            val items = messagesResponse.messages
                ?.filter { NotificationEnum.fromType(it.type) != null }
                ?: arrayListOf()

            adapter.clear()
            // Visibility follows the filtered list, so a response whose messages all have unknown
            // types still shows the empty view.
            requireBinding().noData.isVisible = items.isEmpty()

            adapter.submitList(items)
        }
    }

//--Init Section------------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().apply {
            rvNotifications.setupLinearAdapter(adapter)
            swipe.setOnRefreshListener { onRefresh() }
        }

        // The load starts before observation is set up, and each swipe refresh repeats this same
        // call.
        viewModel.getNotifications()
        viewModel.messages.observeData { renderState(it) }
    }

}

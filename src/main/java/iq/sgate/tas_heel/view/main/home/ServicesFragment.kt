/*
 * Shows a grid of services under a payroll-status header and turns view-model events into screens
 * and dialogs. onViewCreated first paints the header from the payroll status in
 * UserPreferencesHelper, then wires the adapter and observers. It asks for a fresh status only
 * when the stored one is non-null and not CONFIRMED. A status result, or a notification event from
 * MainActivity, repaints the header from the stored status. Choosing a service opens Taqseem Mall
 * directly, and every other service is gated on a CONFIRMED status. Merchant-detail and liveness
 * events open order dialogs and a LivenessDialog.
 */
package iq.sgate.tas_heel.view.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import app.dto.OrderRequest
import app.extensions.setupGridAdapter
import app.ui.binding.ServicesBinding
import com.afollestad.materialdialogs.MaterialDialog
import extensions.runDelayed
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.enms.ServicesEnum
import iq.sgate.tas_heel.model.response.MerchantDetailsResponse
import iq.sgate.tas_heel.model.response.OnRatebMerchantDetailsResponse
import iq.sgate.tas_heel.model.response.PayrollStatusResponse
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.base.BaseActivity
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.dialogs.LivenessDialog
import iq.sgate.tas_heel.view.dialogs.OnRatebOrderDialog
import iq.sgate.tas_heel.view.dialogs.OrderDialog
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.main.merchants.MerchantsPagingFragment
import iq.sgate.tas_heel.view.main.payslip.PayslipFragment
import iq.sgate.tas_heel.view.main.profile.ProfileViewModel
import iq.sgate.tas_heel.view.main.qr.rateb.QrOnRatebFragment
import iq.sgate.tas_heel.view.main.qr.regular.QrFragment
import iq.sgate.tas_heel.view.main.tickets.TicketsFragment
import iq.sgate.tas_heel.view.main.update_name.UpdateNameFragment
import iq.sgate.tas_heel.view.mall.TaqseemServicesActivity
import installments.ui.InstallmentsTabsFragment
import iq.sgate.tas_heel.view.main.stores.offers.OffersFragment
import services.ServicesAdapter

class ServicesFragment : BaseFragment<ServicesBinding>(R.string.fragment_services) {

    /**
     * Scoped to the activity, so its LiveData outlives this fragment across recreation, which is
     * why onDestroy has to clear the liveness request.
     */
    private val servicesViewModel by activityViewModels<ServicesViewModel>()
    private val profileViewModel by viewModels<ProfileViewModel>()

    /**
     * Built with the fragment, and every grid tap goes through onServiceSelected.
     */
    private val servicesAdapter: ServicesAdapter = ServicesAdapter { onServiceSelected(it) }

    override fun createBinding(container: ViewGroup?): ServicesBinding {
        return ServicesBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Painted from the stored status before any network result, so the header shows at once
        // and is repainted later by onPayrollStatusResult or onPayrollRefresh.
        updatePayrollHeader()
        setupGridAdapter(requireBinding().rvServices, servicesAdapter, 2)

        requireBinding().connectBtn.setOnClickListener { onUpdateNameClick(it) }
        profileViewModel.getProfile()

        servicesViewModel.merchantDetailsResult.observe(viewLifecycleOwner, ::onMerchantDetailsResult)
        servicesViewModel.onRatebDetailsResult.observeData(::onRatebMerchantDetailsResult)

        servicesViewModel.livenessDtoLiveData.observe(viewLifecycleOwner, ::onLivenessRequested)
        servicesViewModel.payrollStatusResult.observeData(::onPayrollStatusResult)

        // A null status skips the fetch just as CONFIRMED does, so only NO_STATUS, WAITING or
        // REJECTED_BY_PAYROLL style values trigger a refresh.
        val payrollStatus = UserPreferencesHelper.getPayrollStatus()
        if (payrollStatus != null && payrollStatus != PayrollEnum.CONFIRMED)
            servicesViewModel.fetchPayrollStatus()

        (activity as MainActivity).mainViewModel.notificationState.observeData(::onPayrollRefresh)
    }

    private fun onUpdateNameClick(v: View) {
        navigation.navigate(UpdateNameFragment())
    }

    /**
     * A failure is shown as a snack. A value only triggers a repaint, and the header reads the
     * status back from UserPreferencesHelper rather than from the response.
     */
    private fun onPayrollStatusResult(result: ConsumableEvent<PayrollStatusResponse>?) {
        result?.consumeFailure()?.let { showResultSnack(it) }
        result?.consumeValue()?.let { _ ->
            updatePayrollHeader()
        }
    }

    /**
     * The event payload is ignored, and any notification simply repaints the header.
     */
    private fun onPayrollRefresh(event: Unit) { updatePayrollHeader() }

    private fun onMerchantDetailsResult(result: ConsumableEvent<MerchantDetailsResponse>) {
        // The loading flag drives the shared loading dialog before a value or failure is handled.
        loadingDialog.showOrDismiss(result.consumeLoading())

        result.consumeValue()?.let { response ->
            navigation.showDialogFragment(OrderDialog(response))
        }

        result.consumeFailure()?.let { showResultSnack(it) }
    }

    private fun onRatebMerchantDetailsResult(result: ConsumableEvent<OnRatebMerchantDetailsResponse>) {
        loadingDialog.showOrDismiss(result.consumeLoading())

        result.consumeValue()?.let { response ->
            navigation.showDialogFragment(OnRatebOrderDialog(response))
        }

        result.consumeFailure()?.let { showResultSnack(it) }
    }

    /**
     * A null request, such as the one onDestroy stores, is skipped. Otherwise the dialog opens
     * after a 500 ms delay.
     */
    private fun onLivenessRequested(orderRequest: OrderRequest?) {
        orderRequest?.let {
            runDelayed(500L) {
                navigation.showDialogFragment(LivenessDialog(it))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // drop the pending liveness request when the activity is being recreated
        if (requireActivity().isChangingConfigurations)
            // LiveData hands its latest value to each new observer, so without this the recreated
            // fragment would reopen the liveness dialog.
            servicesViewModel.livenessDtoLiveData.value = null
    }

    private fun onServiceSelected(service: ServicesEnum) {
        // Handle Taqseem Mall separately as it has its own Activity
        if (service == ServicesEnum.TAQSEEM_MALL) {
            startActivity(Intent(requireContext(), TaqseemServicesActivity::class.java))
            return
        }

        // Every status other than CONFIRMED blocks navigation, null included. For example, WAITING
        // shows the waiting message with only a cancel button.
        val payrollStatus = UserPreferencesHelper.getPayrollStatus()
        if (payrollStatus != PayrollEnum.CONFIRMED) {
            showPayrollDialog(payrollStatus)
            return
        }

        // Services not listed here, after the payroll check has passed, do nothing.
        when (service) {
            ServicesEnum.MERCHANTS -> navigateTo(MerchantsPagingFragment())
            ServicesEnum.PURCHASE -> navigateTo(QrFragment())
            ServicesEnum.PAYSLIP -> navigateTo(PayslipFragment())
            ServicesEnum.SUPPORT -> navigateTo(TicketsFragment())
            ServicesEnum.INSTALLMENTS -> navigateTo(InstallmentsTabsFragment())
            ServicesEnum.ON_RATEB -> navigateTo(QrOnRatebFragment())
            ServicesEnum.OFFERS -> navigateTo(OffersFragment())
            else -> {}
        }
    }

    private fun navigateTo(fragment: Fragment) {
        navigation.navigate(fragment)
    }

    /**
     * Reached from the dialog's OK button. NO_STATUS and REJECTED_BY_PAYROLL lead to the
     * update-name screen, and null or other values do nothing.
     */
    private fun onPayrollAction(action: PayrollEnum?) {
        when (action) {
            PayrollEnum.NO_STATUS, PayrollEnum.REJECTED_BY_PAYROLL ->
                navigation.navigate(UpdateNameFragment())
            PayrollEnum.WAITING ->
                showPayrollDialog(action)
            else -> {}
        }
    }

    private fun handlePayrollAction(action: PayrollEnum?) {
        onPayrollAction(action)
    }

    private fun showPayrollDialog(action: PayrollEnum?) {
        // WAITING gets its own text, and every other status, null included, gets the connect
        // prompt.
        val msgId = if (action == PayrollEnum.WAITING)
            R.string.msg_connect_to_payroll_waiting
        else
            R.string.msg_connect_to_payroll

        MaterialDialog(requireContext()).show {
            cornerRadius(8f)
            icon(R.drawable.tasheel_logo)
            title(R.string.fragment_payroll)
            message(msgId)
            // The OK button appears only when the status is not WAITING, so a waiting user can
            // only dismiss the dialog.
            if (action != PayrollEnum.WAITING) {
                positiveButton(R.string.action_ok) {
                    handlePayrollAction(action)
                }
            }
            negativeButton(R.string.action_cancel)
        }
    }

    private fun updatePayrollHeader() {
        val status = UserPreferencesHelper.getPayrollStatus()
        // payrollStatusMapping yields text, colour and icon resource ids, destructured in that
        // order.
        val (textRes, colorRes, iconRes) = servicesViewModel.payrollStatusMapping(status)
        // The connect button shows for every status except WAITING and CONFIRMED, null included.
        // For example, REJECTED_BY_PAYROLL shows it.
        val show = status != PayrollEnum.WAITING && status != PayrollEnum.CONFIRMED

        requireBinding().payrollStatusTxt.text = getString(textRes)
        requireBinding().payrollStatusContainer.setBackgroundColor(requireContext().getColor(colorRes))
        requireBinding().endIcon.setImageResource(iconRes)
        requireBinding().connectBtn.visibility = if (show) View.VISIBLE else View.GONE
    }
}

/*
 * Drives a server-backed order for a merchant from a bottom sheet that only its buttons can close.
 * The order button asks the sheet-scoped OrderViewModel to create an order. Once a response
 * carries an order, the confirmation dialog opens and order status events fill in its total.
 * Accepting passes the order id and merchant key to the activity-scoped ServicesViewModel and
 * closes the sheet. Either cancel path asks the view model to cancel the order, and the sheet
 * closes only when that succeeds.
 */
package iq.sgate.tas_heel.view.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import com.google.gson.Gson
import orders.OrderDetailsResponse
import app.dto.OrderRequest
import extensions.runDelayed
import extensions.showFailureSnackbar
import app.ui.binding.OrderDialogBinding
import app.ui.dialog.OrderConfirmDialog
import iq.sgate.tas_heel.model.response.MerchantDetailsResponse
import iq.sgate.tas_heel.model.response.NewOrderResponse
import iq.sgate.tas_heel.view.base.BaseBottomSheetDialog
import iq.sgate.tas_heel.view.main.OrderViewModel
import iq.sgate.tas_heel.view.main.home.ServicesViewModel

class OrderDialog() : BaseBottomSheetDialog<OrderDialogBinding>() {
    // The merchant is kept in the arguments, so a sheet the system recreates still has it.
    constructor(merchantDetails: MerchantDetailsResponse) : this() {
        arguments = Bundle().apply { putString("merchantDetails", Gson().toJson(merchantDetails)) }
    }

    private val merchantDetails by lazy {
        Gson().fromJson(requireArguments().getString("merchantDetails"), MerchantDetailsResponse::class.java)
    }

    private val confirmationDialog by lazy {
        OrderConfirmDialog(requireContext())
    }

    private val servicesViewModel by activityViewModels<ServicesViewModel>()

    /**
     * Scoped to this sheet, unlike servicesViewModel, so the order state it holds ends with the
     * sheet.
     */
    private val orderViewModel by viewModels<OrderViewModel>()

    override fun createBinding(container: ViewGroup?): OrderDialogBinding {
        return OrderDialogBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        with(getBinding()) {
            merchantNameText.text = merchantDetails.merchantName
            personalNameText.text = merchantDetails.personalName
            phoneNumberText.text = merchantDetails.phoneNumber
            cancelButton.setOnClickListener(::onCancelClick)
            orderButton.setOnClickListener(::onOrderClick)
        }

        orderViewModel.newOrderLiveData.observeData(::onOrderCreated)
        orderViewModel.cancelResultLiveData.observeData(::onOrderFinished)
        orderViewModel.confirmResultLiveData.observeData(::onOrderConfirmed)
        orderViewModel.orderStatusLiveData.observeData(::onOrderStatus)

        confirmationDialog.setOnAcceptListener {
            val req = OrderRequest(
                orderId = orderViewModel.orderId,
                orderKey = merchantDetails.key,
            )
            servicesViewModel.setLivenessDto(req)
            runDelayed(500) { dismiss() }
        }
        confirmationDialog.setOnCancelListener {
            // Declining cancels the order; the sheet closes later through onOrderFinished if the
            // cancel succeeds.
            orderViewModel.cancelOrder(orderViewModel.orderId)
        }
    }

    override fun onDestroyView() {
        // Stops status polling once the sheet's views are being destroyed.
        orderViewModel.stopPolling()
        super.onDestroyView()
    }

    private fun onOrderClick(view: View) {
        orderViewModel.newOrder(merchantDetails.id, merchantDetails.key)
    }

    private fun onCancelClick(view: View) {
        // Does not close the sheet itself; if the cancel fails, the sheet stays open and shows a
        // snackbar.
        orderViewModel.cancelOrder(orderViewModel.orderId)
    }

    private fun onOrderConfirmed(event: ConsumableEvent<*>) {
        loadingDialog.showOrDismiss(event.consumeLoading())
        event.consumeFailure()?.let {
            getBinding().root.showFailureSnackbar(it, customView = dialog?.window?.decorView)
        }
        event.consumeValue()?.let {
            dismiss()
        }
    }

    private fun onOrderStatus(event: ConsumableEvent<OrderDetailsResponse>) {
        // Only values are used, so status updates never toggle the loading dialog or show errors.
        event.consumeValue()?.let { details ->
            confirmationDialog.showTotal(details)
        }
    }

    private fun onOrderCreated(event: ConsumableEvent<NewOrderResponse>) {
        loadingDialog.showOrDismiss(event.consumeLoading())
        event.consumeValue()?.also { response ->
            response.order?.let {
                confirmationDialog.show()
            }
        }
        event.consumeFailure()?.let {
            getBinding().root.showFailureSnackbar(it, customView = dialog?.window?.decorView)
        }
    }

    private fun onOrderFinished(event: ConsumableEvent<*>) {
        loadingDialog.showOrDismiss(event.consumeLoading())
        event.consumeFailure()?.let {
            getBinding().root.showFailureSnackbar(it, customView = dialog?.window?.decorView)
        }
        event.consumeSuccess()?.let {
            // After a cancel succeeds, the confirmation dialog closes at once and the sheet closes
            // 500 ms later.
            confirmationDialog.dismiss()
            runDelayed(500) { dismiss() }
        }
    }
}

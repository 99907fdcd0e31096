/*
 * Shows a merchant's details in a bottom sheet that only its buttons can close, and runs the order
 * confirmation without a server call of its own. The order button builds an order summary from the
 * merchant's order id and invoice amount and shows it in a confirmation dialog. Accepting opens a
 * LivenessDialog for the same merchant and then closes this sheet, while declining closes both.
 * Results posted to the activity-scoped OnRatebOrderViewModel drive a loading dialog, a failure
 * snackbar and dismissal on success.
 */
package iq.sgate.tas_heel.view.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.api.ConsumableEvent
import com.google.gson.Gson
import orders.OrderDetailsResponse
import extensions.runDelayed
import extensions.showFailureSnackbar
import app.ui.binding.OrderDialogBinding
import app.ui.dialog.OrderConfirmDialog
import iq.sgate.tas_heel.model.response.OnRatebMerchantDetailsResponse
import iq.sgate.tas_heel.view.base.BaseBottomSheetDialog
import iq.sgate.tas_heel.view.main.OnRatebOrderViewModel

class OnRatebOrderDialog() : BaseBottomSheetDialog<OrderDialogBinding>() {
    // The merchant is kept in the arguments, so a sheet the system recreates still has it.
    constructor(merchantDetails: OnRatebMerchantDetailsResponse) : this() {
        arguments = Bundle().apply { putString("merchantDetails", Gson().toJson(merchantDetails)) }
    }

    private val merchantDetails by lazy {
        // Decoded on first use; requireArguments throws if the sheet was made with the no-argument
        // constructor and never given arguments.
        Gson().fromJson(requireArguments().getString("merchantDetails"), OnRatebMerchantDetailsResponse::class.java)
    }

    private val confirmationDialog by lazy {
        OrderConfirmDialog(requireContext())
    }
    /**
     * Scoped to the activity, so the result observed below is shared with that activity's other
     * fragments rather than owned by this sheet.
     */
    private val viewModel by activityViewModels<OnRatebOrderViewModel>()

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

        confirmationDialog.setOnAcceptListener {
            activity?.supportFragmentManager?.let { fm ->
                LivenessDialog(
                    merchantDetails = merchantDetails
                ).showIfNotAdded(fm)
            }
            // The sheet is dismissed 500 ms after the LivenessDialog is shown, not at once.
            runDelayed(500) { dismiss() }
        }
        viewModel.getResult().observeData(::handleState)

        confirmationDialog.setOnCancelListener {
            confirmationDialog.dismiss()
            super.dismiss()
        }
    }

    private fun onOrderClick(view: View) {
        val orderDetails = OrderDetailsResponse(
            merchantDetails.orderId,
            0,
            -1.0,
            merchantDetails.invoiceAmount?.toDouble() ?: 0.0
        )

        confirmationDialog.showTotal(orderDetails)
        confirmationDialog.show()
    }

    private fun handleState(event: ConsumableEvent<*>) {
        loadingDialog.showOrDismiss(event.consumeLoading())
        event.consumeFailure()?.let {
            getBinding().root.showFailureSnackbar(it, customView = dialog?.window?.decorView)
        }
        event.consumeSuccess()?.let {
            dismiss()
        }
    }

    private fun onCancelClick(view: View) {
        super.dismiss()
    }
}

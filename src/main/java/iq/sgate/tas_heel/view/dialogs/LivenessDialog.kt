/*
 * Runs a face-liveness check, then uses the returned capture to finish one flow: confirming an
 * order, changing the customer's phone number, or starting a purchase with merchant details. When
 * the view is created it asks for a KYC token. Once the token arrives, it passes it to
 * kycViewModel.initNorrilin with this dialog as the InitCallback. The start button opens
 * FaceCaptureActivity, and its result goes to one of three view models. Each view model's result
 * handler shows the loading state, reports failures in a snackbar and closes the dialog on
 * success.
 */
package iq.sgate.tas_heel.view.dialogs

import acas.auth.InitCallback
import credential.ErrorInfo
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.api.AuthState
import app.api.ConsumableEvent
import com.google.gson.Gson
import app.dto.ImageRequest
import app.dto.OrderRequest
import extensions.showFailureSnackbar
import app.phone.NotificationHelper
import app.ui.binding.LivenessDialogBinding
import com.norrilin.acuantfacecapture.FaceCaptureActivity
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.OnRatebMerchantDetailsResponse
import iq.sgate.tas_heel.view.base.BaseBottomSheetDialog
import iq.sgate.tas_heel.view.kyc.start.KycStartViewModel
import iq.sgate.tas_heel.view.main.OnRatebOrderViewModel
import iq.sgate.tas_heel.view.main.OrderViewModel
import iq.sgate.tas_heel.view.main.profile.ProfileViewModel

class LivenessDialog() : BaseBottomSheetDialog<LivenessDialogBinding>(), InitCallback {
    // The flow is kept in the arguments, so a dialog the system recreates still sends the capture
    // to it.
    constructor(
        order: OrderRequest? = null,
        customer: ImageRequest? = null,
        merchantDetails: OnRatebMerchantDetailsResponse? = null
    ) : this() {
        // Each value goes through Gson, which writes a null reference as the text "null". The lazy
        // readers below turn that text back into null, so only the argument actually passed in
        // reads as non-null.
        arguments = Bundle().apply {
            putString("order", Gson().toJson(order))
            putString("customer", Gson().toJson(customer))
            putString("merchantDetails", Gson().toJson(merchantDetails))
        }
    }

    /**
     * Parsed on first access and then cached; requireArguments relies on the bundle set by the
     * secondary constructor.
     */
    private val order: OrderRequest? by lazy {
        Gson().fromJson(requireArguments().getString("order"), OrderRequest::class.java)
    }
    private val customer: ImageRequest? by lazy {
        Gson().fromJson(requireArguments().getString("customer"), ImageRequest::class.java)
    }
    private val merchantDetails: OnRatebMerchantDetailsResponse? by lazy {
        Gson().fromJson(requireArguments().getString("merchantDetails"), OnRatebMerchantDetailsResponse::class.java)
    }

    /**
     * These three are scoped to this dialog and last only as long as it does, while
     * onRatebViewModel is shared with the host activity.
     */
    private val orderViewModel: OrderViewModel by viewModels()
    private val kycViewModel: KycStartViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val onRatebViewModel: OnRatebOrderViewModel by activityViewModels()

    private fun startFaceCapture(view: View) {
        val intent = Intent(activity, FaceCaptureActivity::class.java)
        // The reply comes back through onActivityResult below.
        this.startActivityForResult(intent, 1)
    }

    private fun handleCancelResult(result: ConsumableEvent<*>) {
        // Each consume call reads one part of the event. The loading flag drives the spinner, and
        // a failure shows a snackbar anchored to the dialog's own window. A success closes the
        // dialog.
        loadingDialog.showOrDismiss(result.consumeLoading())
        result.consumeFailure()?.let {
            getBinding().root.showFailureSnackbar(it, customView = dialog?.window?.decorView)
        }
        if (result.consumeSuccess() != null) dismiss()
    }

    private fun handleOnRatebResult(result: ConsumableEvent<*>) {
        loadingDialog.showOrDismiss(result.consumeLoading())
        result.consumeFailure()?.let {
            getBinding().root.showFailureSnackbar(it, customView = dialog?.window?.decorView)
        }
        if (result.consumeSuccess() != null) dismiss()
    }

    private fun onCancelClicked(view: View) {
        // Without an order there is nothing to cancel, so the dialog just closes. Otherwise it
        // stays open until handleCancelResult sees the cancel result.
        val order = order
        if (order == null) dismiss() else orderViewModel.cancelOrder(order.orderId)
    }

    private fun handleKycState(state: AuthState) {
        // The loading dialog is shown on every state, idle included. Only a failure, or the init
        // callbacks reached through initNorrilin, clear it.
        loadingDialog.show()
        when (state) {
            AuthState.AuthStateIdle.INSTANCE -> {}
            is AuthState.AuthStateFailure -> {
                loadingDialog.showOrDismiss(false)
                getBinding().root.showFailureSnackbar(
                    state.apiFailure,
                    customView = dialog?.window?.decorView
                )
            }
            is AuthState.AuthStateToken -> {
                // Passing this dialog as the callback lets onSuccess or onError below hide the
                // loading dialog shown at the top of this method.
                kycViewModel.initNorrilin(state.token, this)
            }
        }
    }

    private fun handleOrderResult(result: ConsumableEvent<*>) {
        loadingDialog.showOrDismiss(result.consumeLoading())
        result.consumeFailure()?.let {
            getBinding().root.showFailureSnackbar(it, customView = dialog?.window?.decorView)
        }
        if (result.consumeSuccess() != null) dismiss()
    }

    private fun handlePhoneChangeResult(result: ConsumableEvent<*>) {
        loadingDialog.showOrDismiss(result.consumeLoading())
        result.consumeFailure()?.let {
            getBinding().root.showFailureSnackbar(it, customView = dialog?.window?.decorView)
        }
        if (result.consumeSuccess() != null) {
            // Unlike the other result handlers, a successful phone change also posts a system
            // notification before closing.
            NotificationHelper.INSTANCE.showNotification(
                getString(R.string.action_change_phone_number),
                getString(R.string.msg_change_phone_number)
            )
            dismiss()
        }
    }

    /**
     * Reached after initNorrilin completes; it hides the loading dialog that handleKycState left
     * showing.
     */
    override fun onSuccess() {
        loadingDialog.showOrDismiss(false)
    }

    /**
     * The errors are not displayed; the loading dialog is simply hidden.
     */
    override fun onError(error: List<ErrorInfo>) {
        loadingDialog.showOrDismiss(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The face capture screen hands back the captured image location as "outputUrl"
        if (resultCode == 2 && data != null) {
            data.getStringExtra("outputUrl")?.let {
                val order = order
                val customer = customer
                val merchantDetails = merchantDetails
                // Checked in this order, so only the first non-null argument is acted on. For
                // example, a dialog built with only a customer reads order as null and goes to
                // changePhoneNumber. If none is set, the capture is ignored and the dialog stays
                // open.
                if (order != null) {
                    orderViewModel.confirmOrder(requireContext(), it, order.orderKey, order.orderId)
                } else if (customer != null) {
                    profileViewModel.changePhoneNumber(customer, it)
                } else if (merchantDetails != null) {
                    onRatebViewModel.startPurchasing(merchantDetails, it,requireContext())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the sheet, so it closes only through the
        // cancel button or a success handler.
        isCancelable = false
        getBinding().startButton.setOnClickListener(::startFaceCapture)
        getBinding().cancelButton.setOnClickListener(::onCancelClicked)
        // The token request starts before the observer is attached. LiveData gives a newly active
        // observer its latest value, so a state set before observe still reaches handleKycState.
        kycViewModel.getKycToken()
        kycViewModel.stateLiveData.observe(viewLifecycleOwner, ::handleKycState)
        orderViewModel.confirmResultLiveData.observeData(::handleOrderResult)
        profileViewModel.getChangePhoneNumberStatus().observeData(::handlePhoneChangeResult)
        orderViewModel.cancelResultLiveData.observeData(::handleCancelResult)
        onRatebViewModel.getResult().observeData(::handleOnRatebResult)
    }

    override fun createBinding(container: ViewGroup?): LivenessDialogBinding =
        LivenessDialogBinding.inflate(layoutInflater, container, false)
}

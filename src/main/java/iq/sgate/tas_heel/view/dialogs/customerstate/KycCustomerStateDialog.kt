/*
 * A loading dialog that cannot be cancelled and resolves the customer's KYC state, then reports it
 * once through ResultCallback together with the document type. On view creation it starts the
 * customer-state request and observes KycStartViewModel. By default a state response finishes with
 * the stored state. After withResponseState it routes instead: FRONT_DOCUMENT or ERROR start
 * verification, while BACK_DOCUMENT, LIVENESS and FACEMATCH fetch a token that is handed to
 * initNorrilin with this dialog as InitCallback. Every ending calls the callback and then
 * dismisses, so the with* setters must run before the dialog is shown.
 */
package iq.sgate.tas_heel.view.dialogs.customerstate

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.api.ApiEvent
import app.api.AuthState
import app.api.ConsumableEvent
import app.api.CustomerStateResult
import base.BaseDialog
import app.ui.binding.LoadingDialogBinding
import acas.auth.InitCallback
import credential.ErrorInfo
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.response.customer.state.CustomerStateResponse
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import iq.sgate.tas_heel.view.kyc.start.KycStartViewModel

class KycCustomerStateDialog : BaseDialog<LoadingDialogBinding>(), InitCallback {

    /**
     * A fun interface, so callers can pass a lambda to withResultCallback.
     */
    fun interface ResultCallback {
        fun onResult(result: CustomerStateResult, documentType: EnumDocumentType)
    }

    init {
        // Back and outside taps can't close the dialog, so only finishWithState or
        // finishWithResult end it.
        isCancelable = false
    }

    private val customerStateViewModel by viewModels<CustomerStateViewModel>()
    private val kycStartViewModel by viewModels<KycStartViewModel>()

    private var resultCallback: ResultCallback? = null
    private var useResponseState: Boolean = false
    /**
     * When true, both routing and finishing act as FRONT_DOCUMENT and ignore the response and
     * stored state.
     */
    private var frontDocumentOnly: Boolean = false

    fun withResultCallback(callback: ResultCallback): KycCustomerStateDialog {
        resultCallback = callback
        return this
    }

    /** Route by the state in the customer-state response instead of finishing right away. */
    fun withResponseState(): KycCustomerStateDialog {
        useResponseState = true
        return this
    }

    fun withFrontDocumentOnly(frontDocumentOnly: Boolean): KycCustomerStateDialog {
        this.frontDocumentOnly = frontDocumentOnly
        return this
    }

    // ── ViewBinding ───────────────────────────────────────────────────────────

    override fun createBinding(container: ViewGroup?): LoadingDialogBinding =
        LoadingDialogBinding.inflate(layoutInflater, container, false)

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeCustomerState()
        kycStartViewModel.stateLiveData.observe(viewLifecycleOwner) { onKycStartEvent(it) }
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes half the screen width, for example 540 px on a 1080 px display.
        val width = requireContext().resources.displayMetrics.widthPixels / 2
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.md_transparent)
    }

    override fun onDestroyView() {
        // Once the view is gone, later SDK or network results still call dismiss but reach no
        // caller.
        resultCallback = null
        super.onDestroyView()
    }

    // ── InitCallback ─────────────────────────────────────────────────────────

    override fun onSuccess() {
        // A ready SDK ends the flow with the locally stored state rather than a new request.
        finishWithState()
    }

    override fun onError(error: List<ErrorInfo>) {
        // A refused SDK start closes the dialog and reports the first error as a failure, so the
        // caller shows it instead of waiting on a dialog that can't be closed.
        val first = error.firstOrNull()
        // With an empty error list the failure has a null description and code -1.
        finishWithResult(ApiEvent.ApiFailure(first?.errorDescription, 0, first?.errorCode ?: -1))
    }

    // ── Customer state ────────────────────────────────────────────────────────

    private fun observeCustomerState() {
        customerStateViewModel.checkState().observe(viewLifecycleOwner) { onCustomerStateLoaded(it) }
    }

    private fun onCustomerStateLoaded(event: ConsumableEvent<CustomerStateResponse>) {
        event.consumeValue()?.let { response -> handleStateResponse(response) }
        // Value and failure are checked separately, and whichever the event holds decides how the
        // flow ends.
        event.consumeFailure()?.let { failure -> finishWithResult(failure) }
    }

    private fun handleStateResponse(response: CustomerStateResponse) {
        if (useResponseState) {
            val state = if (frontDocumentOnly) CustomerStateEnum.FRONT_DOCUMENT
                        else CustomerStateEnum.findByState(response.state)
            routeToState(state)
        } else {
            finishWithState()
        }
    }

    // ── SDK verification ──────────────────────────────────────────────────────

    private fun onKycStartEvent(event: AuthState) {
        // An idle state asks for a token, a token goes to the SDK, and a failure ends the flow.
        when (event) {
            is AuthState.AuthStateIdle -> kycStartViewModel.getKycToken()
            is AuthState.AuthStateToken -> submitDocumentNumber(event.token)
            is AuthState.AuthStateFailure -> finishWithResult(event.apiFailure)
        }
    }

    private fun submitDocumentNumber(documentNumber: String?) {
        kycStartViewModel.initNorrilin(documentNumber, this)
    }

    // ── Navigation ────────────────────────────────────────────────────────────

    private fun finishWithState() {
        val currentState: CustomerStateEnum = if (frontDocumentOnly) {
            CustomerStateEnum.FRONT_DOCUMENT
        } else {
            // With no stored state the result falls back to FRONT_DOCUMENT.
            customerStateViewModel.getCurrentCustomerState() ?: CustomerStateEnum.FRONT_DOCUMENT
        }

        // The callback runs before dismiss. documentType stays NATIONAL_ID unless a successful
        // response carried a docType.
        resultCallback?.onResult(
            CustomerStateResult.CustomerStateSuccess(currentState),
            customerStateViewModel.documentType
        )
        dismiss()
    }

    private fun finishWithResult(apiFailure: ApiEvent.ApiFailure) {
        resultCallback?.onResult(
            CustomerStateResult.CustomerStateFailure(apiFailure),
            customerStateViewModel.documentType
        )
        dismiss()
    }

    private fun routeToState(state: CustomerStateEnum) {
        // States with no route, the else branch, finish at once with the stored state, not with
        // the state from the response.
        when (state) {
            CustomerStateEnum.FRONT_DOCUMENT,
            CustomerStateEnum.ERROR -> kycStartViewModel.startVerification()
            CustomerStateEnum.BACK_DOCUMENT,
            CustomerStateEnum.LIVENESS,
            CustomerStateEnum.FACEMATCH -> kycStartViewModel.getKycToken()
            else -> finishWithState()
        }
    }
}

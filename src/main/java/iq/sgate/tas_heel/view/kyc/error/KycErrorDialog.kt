package iq.sgate.tas_heel.view.kyc.error

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.ConsumableEvent
import app.ui.binding.KycErrorBinding
import extensions.logDebug
import extensions.setupLinearAdapter
import iq.sgate.tas_heel.model.response.customer.state.CustomerStateResponse
import iq.sgate.tas_heel.view.base.BaseBottomSheetDialog
import iq.sgate.tas_heel.view.dialogs.customerstate.CustomerStateViewModel
import iq.sgate.tas_heel.view.kyc.KycActivity
import iq.sgate.tas_heel.view.kyc.welcome.KycWelcomeFragment

class KycErrorDialog : BaseBottomSheetDialog<KycErrorBinding>() {

    /**
     * viewModels() scopes this view model to the dialog itself, not to the hosting activity.
     */
    private val viewModel by viewModels<CustomerStateViewModel>()

    private val errorAdapter = ErrorAdapter()

    private val binding get() = getBinding()

    init {
        enableFullHeight()
        // Back press and outside taps cannot close the dialog, so the retry button is the only way
        // out.
        setCancelable(false)
    }

    override fun createBinding(container: ViewGroup?): KycErrorBinding {
        return KycErrorBinding.inflate(layoutInflater, container, false)
    }
    /**
     * Called immediately after [onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.errors.setupLinearAdapter(errorAdapter)
        binding.retryButton.setOnClickListener(::onRetryClicked)
        observeCustomerState()
    }

    private fun observeCustomerState() {
        viewModel.checkState().observeData(::showErrors)
    }

    private fun showErrors(state: ConsumableEvent<CustomerStateResponse>) {
        // A null from consumeValue or null messages leaves the list showing what it already has.
        state.consumeValue()?.let { resp ->
            resp.messages?.let { messages ->
                "error = $messages".logDebug()
                errorAdapter.setItems(messages)
            }
        }
    }

    private fun onRetryClicked(view: View) {
        //navigate to walk through screen
        (activity as KycActivity).navigate(KycWelcomeFragment()) {
            putBoolean("restart", true)
        }
        // Dismissed after navigating so the dialog does not stay over the walk-through screen.
        dismiss()
    }
}

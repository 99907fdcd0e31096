/*
 * Shows a face-liveness prompt whose only output is the captured image location, handed to whoever
 * set resultCallback. When the view is created it requests a KYC token and observes its state. A
 * token is passed to initNorrilin with this dialog as the InitCallback, whose callbacks hide the
 * loading dialog. The capture button opens FaceCaptureActivity, and a result code of 2 delivers
 * the location, possibly null, before the dialog closes.
 */
package iq.sgate.tas_heel.view.dialogs

import acas.auth.InitCallback
import credential.ErrorInfo
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.AuthState
import extensions.showFailureSnackbar
import app.ui.binding.LivenessDialogBinding
import com.norrilin.acuantfacecapture.FaceCaptureActivity
import iq.sgate.tas_heel.view.base.BaseBottomSheetDialog
import iq.sgate.tas_heel.view.kyc.start.KycStartViewModel

class SelfieLivenessDialog : BaseBottomSheetDialog<LivenessDialogBinding>(), InitCallback {
    private val binding get() = getBinding()
    private val kycViewModel: KycStartViewModel by viewModels()

    /**
     * It receives the captured image location, or null when the result has no data or extra. It is
     * kept when the view is destroyed, so the same dialog shown again still delivers its capture.
     */
    var resultCallback: ((String?) -> Unit)? = null

    init {
        // Set in the initializer, so the dialog is non-cancelable before it is ever shown. Only
        // the close button or a finished capture dismisses it.
        isCancelable = false
    }

    private fun onCaptureClicked(view: View) {
        val intent = Intent(activity, FaceCaptureActivity::class.java)
        startActivityForResult(intent, 1)
    }

    private fun onCloseClicked(view: View) {
        // Unlike dismiss, dismissAllowingStateLoss does not throw when the host's state has
        // already been saved.
        dismissAllowingStateLoss()
    }

    private fun onKycStateChanged(state: AuthState) {
        // The loading dialog shows for every state, idle included. It is cleared by a failure here
        // or by onSuccess or onError after initNorrilin.
        loadingDialog.show()
        when (state) {
            is AuthState.AuthStateIdle -> {}
            is AuthState.AuthStateFailure -> {
                loadingDialog.showOrDismiss(false)
                binding.root.showFailureSnackbar(
                    state.apiFailure,
                    customView = dialog?.window?.decorView
                )
            }
            is AuthState.AuthStateToken -> {
                kycViewModel.initNorrilin(state.token, this)
            }
        }
    }

    override fun onSuccess() {
        loadingDialog.showOrDismiss(false)
    }

    override fun onError(error: List<ErrorInfo>) {
        loadingDialog.showOrDismiss(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The face capture screen hands back the captured image location as "outputUrl"
        if (resultCode == 2) {
            val outputUrl = data?.getStringExtra("outputUrl")
            // The callback runs before dismiss, and runs even when outputUrl is null. Any other
            // result code leaves the dialog open and the callback uncalled.
            resultCallback?.invoke(outputUrl)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.startButton.setOnClickListener(::onCaptureClicked)
        binding.cancelButton.setOnClickListener(::onCloseClicked)
        // The observer is attached after the request, but LiveData delivers its latest state when
        // the observer becomes active.
        kycViewModel.getKycToken()
        kycViewModel.stateLiveData.observe(viewLifecycleOwner, ::onKycStateChanged)
    }

    override fun createBinding(container: ViewGroup?) =
        LivenessDialogBinding.inflate(layoutInflater, container, false)
}

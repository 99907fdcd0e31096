package iq.sgate.tas_heel.view.dialogs

import acas.auth.InitCallback
import acas.model.ErrorInfo
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.AuthState
import app.extensions.showFailureSnackbar
import app.ui.binding.LivenessDialogBinding
import com.norrilin.acuantfacecapture.FaceCaptureActivity
import iq.sgate.tas_heel.view.base.BaseBottomSheetDialog
import iq.sgate.tas_heel.view.kyc.start.KycStartViewModel

class LivenessDialog2 : BaseBottomSheetDialog<LivenessDialogBinding>(), InitCallback {
    private val kycViewModel: KycStartViewModel by viewModels()

    /**
     * It receives the captured image location, or null when the result has no data or extra. It is
     * cleared in onDestroyView so the dialog stops referencing the caller.
     */
    var resultCallback: ((String?) -> Unit)? = null

    /**
     * This is set in init, so it applies before the dialog is first shown.
     */
    init {
        isCancelable = false
    }

    private fun onCaptureClicked(view: View) {
        val intent = Intent(activity, FaceCaptureActivity::class.java)
        this@LivenessDialog2.startActivityForResult(intent, 1)
    }

    private fun onCloseClicked(view: View) {
        // dismissAllowingStateLoss lets the close work even after the host's state has been saved.
        dismissAllowingStateLoss()
    }

    private fun onKycStateChanged(state: AuthState) {
        // The loading dialog is shown on every state, idle included. It is cleared only by a
        // failure or the init callbacks.
        loadingDialog.show()
        when (state) {
            AuthState.AuthStateIdle -> {}
            is AuthState.AuthStateFailure -> {
                loadingDialog.setLoading(false)
                binding.root.showFailureSnackbar(
                    state.apiFailure,
                    anchorView = dialog?.window?.decorView
                )
            }
            is AuthState.AuthStateToken -> {
                kycViewModel.initNorrilin(state.token, this)
            }
        }
    }

    override fun onInitSuccess() {
        loadingDialog.setLoading(false)
    }

    override fun onInitError(error: List<ErrorInfo?>) {
        loadingDialog.setLoading(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The face capture screen hands back the captured image location as "outputUrl"
        if (resultCode == 2) {
            val outputUrl = data?.getStringExtra("outputUrl")
            resultCallback?.invoke(outputUrl)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resultCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.startButton.setOnClickListener(::onCaptureClicked)
        binding.cancelButton.setOnClickListener(::onCloseClicked)
        kycViewModel.getKycToken()
        kycViewModel.getStateLiveData().observe(viewLifecycleOwner, ::onKycStateChanged)
    }

    override fun createBinding(container: ViewGroup?) =
        LivenessDialogBinding.inflate(layoutInflater, container, false)
}

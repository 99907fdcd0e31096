/*
 * Runs the face-capture step. The button launches FaceCaptureActivity, a returned image path goes
 * to the shared view model for compression and upload, and each observed upload event drives the
 * loading dialog, failure handling and navigation by customer state. The captured image file is
 * deleted when the fragment is destroyed.
 */
package iq.sgate.tas_heel.view.kyc.verify

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.norrilin.acuantfacecapture.FaceCaptureActivity
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.view.kyc.BasePagerFragment
import app.ui.binding.KycLivenessBinding
import app.api.ConsumableEvent
import kyc.KycDocumentResponse

class KycVerifyFragment() : BasePagerFragment<KycLivenessBinding>(R.string.face_verification) {

    /**
     * Scoped to the host activity, so the view model and any upload it has started outlive this
     * fragment's view.
     */
    private val viewModel: KycVerifyViewModel by activityViewModels()



    override fun createBinding(container: ViewGroup?): KycLivenessBinding {
        return KycLivenessBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectPage(2)

        requireBinding().nextButton.setOnClickListener(this::onVerifyClick)

        viewModel.result.observeData(this::onFaceMatchResult)
    }

    /**
     * Request code 1 is never checked in onActivityResult; only the result code filters the reply.
     */
    private fun onVerifyClick(it: View) {
        startActivityForResult(Intent(activity, FaceCaptureActivity::class.java), 1)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 2 with a non-null "outputUrl" extra starts an upload; any other return
        // leaves the screen as it was.
        if (resultCode == 2 && data != null) {
            data.getStringExtra("outputUrl")?.let {
                loadingDialog.show()
                viewModel.setFaceUrlAndUpload(it, requireContext())
            }
        }
    }

    /**
     * The dialog shown before the upload is later shown or dismissed according to each event's
     * loading flag.
     */
    private fun onFaceMatchResult(it: ConsumableEvent<KycDocumentResponse>) {
        loadingDialog.showOrDismiss(it.consumeLoading())
        it.consumeFailure()?.let(::handleFailure)
        it.consumeValue()?.apply {
            navigateToCustomerState(CustomerStateEnum.findByState(state))
        }
    }

    /**
     * deleteFaceImage returns early if no image path was ever set, so this is harmless when
     * nothing was captured.
     */
    override fun onDestroy() {
        viewModel.deleteFaceImage()
        super.onDestroy()
    }
}

/*
 * Runs the front-side step. The start button opens the document camera with request code 3, and
 * onActivityResult passes the returned path to the view model, which crops or sends the file and
 * then uploads it. The view model's result drives the loading dialog and failure handling. On
 * success it moves on to the page for the returned customer state.
 */
package iq.sgate.tas_heel.view.kyc.document

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.KycDocumentSideBinding
import camera.CameraActivity
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import iq.sgate.tas_heel.view.kyc.BasePagerFragment

/** Captures the front of the chosen document and uploads it with its type. */
class KycFrontDocumentFragment : BasePagerFragment<KycDocumentSideBinding>(R.string.upload_documents) {
    private val viewModel by viewModels<KycDocumentViewModel>()
    private val documentType by lazy {
        // A missing argument or a stored null falls back to NATIONAL_ID, the same default that
        // EnumDocumentType.fromDocType uses.
        arguments?.getSerializable("DOCUMENT_TYPE") as EnumDocumentType? ?: EnumDocumentType.NATIONAL_ID
    }

    override fun createBinding(container: ViewGroup?): KycDocumentSideBinding {
        return KycDocumentSideBinding.inflate(layoutInflater, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 matches the one used in onViewCreated, and result code 1 is the camera's
        // answer with a photo path.
        if (requestCode == 3 && resultCode == 1) {
            val isEmirates = (documentType == EnumDocumentType.CIVIL_ID || documentType == EnumDocumentType.DRIVING_LICENSE)
            val path = data?.getStringExtra(CameraActivity.EXTRA_PATH)
            // The dialog is shown only when there is a path. getDocument returns at once on a null
            // or blank path, so no result would ever dismiss it.
            loadingDialog.showOrDismiss(!path.isNullOrBlank())
            viewModel.getDocument(path, requireContext(), isEmirates) {
                viewModel.uploadFrontDocument(it, documentType)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectPage(1)
        requireBinding().startBtn.setOnClickListener { viewModel.startCameraForResult(3, this) }

        viewModel.result.observeData {
            loadingDialog.showOrDismiss(it.loading)
            it.failure?.let { failure -> handleFailure(failure) }
            it.value?.let { response ->
                navigateToCustomerState(CustomerStateEnum.findByState(response.state), documentType)
            }
        }
    }
}

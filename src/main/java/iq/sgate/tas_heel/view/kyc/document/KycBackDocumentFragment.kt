/*
 * Handles the back side of an identity document. The start button opens the camera, and the
 * captured path comes back through onActivityResult. The view model turns that path into a
 * document and uploads it, and its result LiveData then drives the loading dialog, error handling
 * and navigation.
 */
package iq.sgate.tas_heel.view.kyc.document

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import camera.CameraActivity
import app.ui.binding.KycDocumentSideBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import iq.sgate.tas_heel.view.kyc.BasePagerFragment

class KycBackDocumentFragment : BasePagerFragment<KycDocumentSideBinding>(R.string.upload_documents) {
    private val viewModel by viewModels<KycDocumentViewModel>()
    /**
     * Read once from the arguments. A missing value falls back to NATIONAL_ID.
     */
    private val documentType by lazy {
        arguments?.getSerializable("DOCUMENT_TYPE") as EnumDocumentType? ?: EnumDocumentType.NATIONAL_ID
    }

    override fun createBinding(container: ViewGroup?): KycDocumentSideBinding {
        return KycDocumentSideBinding.inflate(layoutInflater, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 is the camera capture started from the start button
        if (requestCode == 3 && resultCode == 1) {
            // True only for CIVIL_ID and DRIVING_LICENSE. PASSPORT and NATIONAL_ID pass false to
            // getDocument.
            val isEmirates = (documentType == EnumDocumentType.CIVIL_ID || documentType == EnumDocumentType.DRIVING_LICENSE)
            val path = data?.getStringExtra(CameraActivity.EXTRA_PATH)
            // Shows the dialog only for a non-blank path. A null or blank path still goes to
            // getDocument, with false passed here.
            loadingDialog.showOrDismiss(!path.isNullOrBlank())
            // The upload is chained in the callback, so it starts only after getDocument has
            // produced the document.
            viewModel.getDocument(path, requireContext(), isEmirates) {
                viewModel.uploadBackDocument(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectPage(1)

        // Only CIVIL_ID swaps in a back-side drawable. Other types keep the layout's image.
        if (documentType == EnumDocumentType.CIVIL_ID)
            requireBinding().documentImg.setImageResource(R.drawable.ic_civil_back)

        requireBinding().startBtn.setOnClickListener { viewModel.startCameraForResult(3, this) }

        // loading, failure and value are each checked on every emission. A value navigates to the
        // state named in the response.
        viewModel.result.observeData {
            loadingDialog.showOrDismiss(it.loading)
            it.failure?.let { failure -> handleFailure(failure) }
            it.value?.let { response ->
                navigateToCustomerState(CustomerStateEnum.findByState(response.state))
            }
        }
    }
}

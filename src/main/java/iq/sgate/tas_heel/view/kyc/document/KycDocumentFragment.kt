/*
 * Lets the user choose which identity document to upload. Each of the four buttons opens the
 * front-side screen, passing its EnumDocumentType under the DOCUMENT_TYPE argument key.
 */
package iq.sgate.tas_heel.view.kyc.document

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.binding.KycDocumentBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import iq.sgate.tas_heel.view.kyc.BasePagerFragment

class KycDocumentFragment : BasePagerFragment<KycDocumentBinding>(R.string.upload_documents) {
    override fun createBinding(container: ViewGroup?): KycDocumentBinding {
        return KycDocumentBinding.inflate(layoutInflater, container, false)
    }

    /**
     * "DOCUMENT_TYPE" must match the key KycBackDocumentFragment reads. There, a missing value
     * becomes NATIONAL_ID, so a mismatched key silently selects that type.
     */
    fun navigateToFrontDocumentFragment(type: EnumDocumentType) {
        navigation.navigate(KycFrontDocumentFragment()) {
            putSerializable("DOCUMENT_TYPE", type)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same page index 1 as KycBackDocumentFragment, so choosing and uploading show as
        // one step.
        selectPage(1)
        requireBinding().passportBtn.setOnClickListener { navigateToFrontDocumentFragment(EnumDocumentType.PASSPORT) }
        requireBinding().nationalIdBtn.setOnClickListener { navigateToFrontDocumentFragment(EnumDocumentType.NATIONAL_ID) }
        requireBinding().civilIdBtn.setOnClickListener { navigateToFrontDocumentFragment(EnumDocumentType.CIVIL_ID) }
        requireBinding().drivingLicenseBtn.setOnClickListener { navigateToFrontDocumentFragment(EnumDocumentType.DRIVING_LICENSE) }
    }
}

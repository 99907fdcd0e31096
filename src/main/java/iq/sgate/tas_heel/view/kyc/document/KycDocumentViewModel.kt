package iq.sgate.tas_heel.view.kyc.document

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.dto.VerificationDto
import camera.CameraActivity
import extensions.asLiveData
import iq.sgate.tas_heel.model.repositories.KycRepository
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import iq.sgate.tas_heel.utilities.kyc.KycUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kyc.KycDocumentResponse
import okhttp3.MultipartBody
import java.io.File

/** Captures a side of the identity document and uploads it (front with its type, or back). */
class KycDocumentViewModel : ViewModel() {

    /** One upload step as the document pages show it. */
    data class DocumentResult(
        val loading: Boolean,
        val failure: ApiEvent.ApiFailure?,
        val value: KycDocumentResponse?
    )

    private val resultLiveData = MutableLiveData<DocumentResult>()
    val result: LiveData<DocumentResult> get() = resultLiveData.asLiveData()

    /** Opens the document camera; it answers with result code 1 and the photo's path. */
    fun startCameraForResult(requestCode: Int, fragment: Fragment) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), CameraActivity::class.java), requestCode)
    }

    /**
     * Civil IDs and driving licences (isEmirates) are cropped to the card first; other documents
     * are sent as the camera took them. A failed crop is reported through result.
     */
    fun getDocument(path: String?, context: Context, isEmirates: Boolean, onDocument: (MultipartBody.Part) -> Unit) {
        if (path.isNullOrBlank()) return
        val send: (File) -> Unit = { file ->
            viewModelScope.launch { onDocument(KycUtils.buildMultipartBody(file, "image")) }
        }
        if (isEmirates) {
            KycUtils.cropImage(context, path, { error ->
                resultLiveData.postValue(DocumentResult(false, ApiEvent.ApiFailure(error.errorDescription, 0, error.errorCode), null))
            }, send)
        } else {
            send(File(path))
        }
    }

    fun uploadFrontDocument(document: MultipartBody.Part, type: EnumDocumentType) {
        val dto = VerificationDto().apply {
            image = document
            this.type = KycUtils.createTextPart(type.name)
        }
        collectUpload(KycRepository.uploadFrontDocument(dto))
    }

    fun uploadBackDocument(document: MultipartBody.Part) {
        collectUpload(KycRepository.uploadBackDocument(document))
    }

    private fun collectUpload(upload: Flow<ApiEvent<KycDocumentResponse>>) {
        viewModelScope.launch {
            upload.collect { event ->
                resultLiveData.postValue(
                    DocumentResult(
                        event is ApiEvent.ApiLoading,
                        event as? ApiEvent.ApiFailure,
                        (event as? ApiEvent.ApiSuccess<KycDocumentResponse>)?.value
                    )
                )
            }
        }
    }
}

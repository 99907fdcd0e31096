/*
 * Takes the path of a captured face image, compresses it to a size-bounded JPEG on the IO
 * dispatcher, wraps it as a multipart "image" part in a VerificationDto, and sends it through the
 * repository's liveness-check flow. A loading event is posted first, then every event the flow
 * emits, all as ConsumableEvents on one LiveData that the fragment observes. faceUrl is the only
 * shared state: it must be set before uploadImage reads it, and deleteFaceImage removes the file
 * at that path.
 */
package iq.sgate.tas_heel.view.kyc.verify

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import androidx.lifecycle.ViewModel
import iq.sgate.tas_heel.model.repositories.KycRepository
import iq.sgate.tas_heel.utilities.kyc.KycUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.dto.VerificationDto
import app.api.ApiEvent
import app.api.ConsumableEvent
import kyc.KycDocumentResponse
import extensions.asLiveData

class KycVerifyViewModel : ViewModel() {

    private val resultLiveData = MutableLiveData<ConsumableEvent<KycDocumentResponse>>()

    private val repository = KycRepository
    val result: LiveData<ConsumableEvent<KycDocumentResponse>>
        get() = resultLiveData.asLiveData()

    /**
     * Set by setFaceUrlAndUpload; if uploadImage is called before that, reading it throws
     * UninitializedPropertyAccessException inside the coroutine.
     */
    private lateinit var faceUrl: String

    fun setFaceUrlAndUpload(faceUrl: String, context: Context) {
        this.faceUrl = faceUrl
        this.uploadImage(context)

    }

    fun uploadImage(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread, and the loading event
            // goes out before compression so the dialog stays up during it.
            resultLiveData.postValue(ConsumableEvent(ApiEvent.ApiLoading.INSTANCE as ApiEvent<KycDocumentResponse>))
            val verificationDto = VerificationDto().apply {
                val originFile = File(faceUrl)
                val compressedFile = Compressor.compress(context, originFile) {
                    format(Bitmap.CompressFormat.JPEG)
                    // The target is 500 * 1024 = 512,000 bytes.
                    size(500 * 1024L)

                }
                image = KycUtils.buildMultipartBody(compressedFile, "image")
            }
            verifyFaceMatch(verificationDto)
        }
    }

    fun deleteFaceImage() {
        if (!this::faceUrl.isInitialized) {
            return
        }
        // Only the file at faceUrl is deleted; the file returned by Compressor is not referenced
        // here.
        File(faceUrl).delete()
    }

    private fun verifyFaceMatch(it: VerificationDto) {
        // Collection runs in a separate viewModelScope coroutine, so it stops when the view model
        // is cleared, and each ApiEvent is posted unchanged.
        val uploadImageLivenessFlow = repository.uploadImageForLivenessCheck(it)
        viewModelScope.launch {
            uploadImageLivenessFlow.collect { event ->
                resultLiveData.postValue(ConsumableEvent(event))
            }
        }
    }

}

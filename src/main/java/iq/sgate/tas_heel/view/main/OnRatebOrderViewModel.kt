/*
 * Submits an order confirmation with a photo. startPurchasing copies the order fields from the
 * merchant details, compresses the image file, packs everything into multipart parts and passes
 * them to OnRatebRepository.confirmOrder. Each value the repository flow emits is wrapped in a
 * ConsumableEvent and exposed through getResult as read-only LiveData.
 */
package iq.sgate.tas_heel.view.main

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.api.ConsumableEvent
import extensions.asLiveData
import extensions.createLiveData
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import iq.sgate.tas_heel.model.repositories.OnRatebRepository
import iq.sgate.tas_heel.model.response.OnRatebMerchantDetailsResponse
import iq.sgate.tas_heel.utilities.kyc.KycUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnRatebOrderViewModel : ViewModel() {
    private var orderKey: String? = null
    private var orderId: String? = null
    private var invoiceAmount: String? = null
    private val purchaseResult = createLiveData<ConsumableEvent<*>>()



    private suspend fun compressImage(context: Context, file: File): File {
        return Compressor.compress(context, file) {
            format(Bitmap.CompressFormat.JPEG)
            // Compressor re-encodes the image as JPEG and shrinks the file toward 102400 bytes,
            // that is 100 KB.
            size(102400)
        }
    }

    private val purchaseResultLiveData: LiveData<ConsumableEvent<*>> = purchaseResult.asLiveData()

    fun getResult(): LiveData<ConsumableEvent<*>> {
        return purchaseResultLiveData;
    }

    fun startPurchasing(
        onRatebMerchantDetailsResponse: OnRatebMerchantDetailsResponse,
        imagePath: String,
        context: Context
    ) {
        // The fields are stored here and read inside the coroutine; order id and invoice amount
        // are sent as their toString text.
        orderKey = onRatebMerchantDetailsResponse.orderKey
        orderId = onRatebMerchantDetailsResponse.orderId.toString()
        invoiceAmount = onRatebMerchantDetailsResponse.invoiceAmount.toString()
        // Compression and upload run on the IO dispatcher, so results are delivered with
        // postValue, which may be called off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val compressedImageFile = compressImage(context, File(imagePath))
            val image = KycUtils.buildMultipartBody(compressedImageFile, "image")
            val orderIdPart = KycUtils.createTextPart(orderId!!)
            val orderKeyPart = KycUtils.createTextPart(orderKey!!)
            val invoiceAmountPart = KycUtils.createTextPart(invoiceAmount!!)

            OnRatebRepository.confirmOrder(image, orderIdPart, orderKeyPart, invoiceAmountPart)
                .collect { purchaseResult.postValue(ConsumableEvent(it)) }


        }
    }
}

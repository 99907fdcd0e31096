/*
 * Holds the chosen product id and exposes product details and booking results as LiveData for the
 * product screen. selectProduct must run before loadProductDetails or bookProduct, since both read
 * pid. Each repository call returns a flow, and its emissions are posted to the matching LiveData.
 */
package iq.sgate.tas_heel.view.mall.product

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.api.ConsumableEvent
import extensions.asLiveData
import iq.sgate.tas_heel.model.repositories.TaqseemMallRepository
import iq.sgate.tas_heel.model.response.mall.TaqseemMallProductResponse
import iq.sgate.tas_heel.utilities.kyc.KycUtils
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TaqseemMallViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Reading it before selectProduct throws UninitializedPropertyAccessException.
     */
    lateinit var pid: String
    private val _productDetails =
        MutableLiveData<ApiEvent<TaqseemMallProductResponse>>()
    val productDetails = _productDetails.asLiveData()

    private val _bookingResult =
        MutableLiveData<ConsumableEvent<Any?>>()
    val bookingResult = _bookingResult.asLiveData()


    /**
     * Called by the mall page's bridge. The last product's details and booking result are dropped,
     * so the next product page does not show them again.
     */
    fun selectProduct(id: String) {
        pid = id
        _productDetails.value = null
        _bookingResult.value = null
    }

    fun bookProduct(selfieUri: String) {
        viewModelScope.launch {
            // The URI string is used as a file path and sent as the "selfie" part, together with
            // the id as a text part.
            val selfie = KycUtils.buildMultipartBody(File(selfieUri), "selfie")
            val pidPart = KycUtils.createTextPart(pid)

            TaqseemMallRepository().bookProduct(selfie, pidPart).onEach {
                // postValue works from any thread, but if several values are posted before the
                // main thread runs, observers see only the last one.
                _bookingResult.postValue(ConsumableEvent(it))
            }.launchIn(viewModelScope)
        }
    }

    fun loadProductDetails() {
        TaqseemMallRepository().getProductDetails(pid).onEach {
            _productDetails.postValue(it)
        }.launchIn(viewModelScope)
    }
}

/*
 * Exposes OnRatebApi's merchant details, merchant list, order confirmation, invoice and search
 * calls. Each method wraps one call in BaseRepository's safeCall and returns a Flow of ApiEvent.
 * Being an object, it keeps no client of its own: createApi(1) is called inside each lambda, so
 * the API is built whenever that block runs.
 */
package iq.sgate.tas_heel.model.repositories

import api.OnRatebApi
import app.api.ApiEvent
import app.booking.OnRatebInstallmentResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import iq.sgate.tas_heel.model.response.MerchantsResponse
import iq.sgate.tas_heel.model.response.OnRatebMerchantDetailsResponse
import iq.sgate.tas_heel.model.response.SearchResponse
import kotlinx.coroutines.flow.Flow

object OnRatebRepository: BaseRepository() {

    fun merchantDetails(merchantID:String): Flow<ApiEvent<OnRatebMerchantDetailsResponse>> {
        return safeCall { OnRatebApi.COMPANION.createApi(1).getMerchantDetails(merchantID) }
    }
    fun merchantList(id:Int): Flow<ApiEvent<MerchantsResponse>> {
        return safeCall { OnRatebApi.COMPANION.createApi(1).getMerchants(id) }
    }
    /**
     * The caller builds all four multipart parts, and they are passed on in this order. The star
     * type leaves the success payload untyped.
     */
    fun confirmOrder(
        image: MultipartBody.Part,
        orderID: RequestBody,
        key: RequestBody,
        amount: RequestBody
    ): Flow<ApiEvent<*>> {
        return safeCall { OnRatebApi.COMPANION.createApi(1).confirmOrder(image,orderID,key,amount) }
    }

    fun invoices(id:Int):Flow<ApiEvent<OnRatebInstallmentResponse>>{
        // Every call passes 1 to createApi, the version its default gives.
        return safeCall { OnRatebApi.COMPANION.createApi(1).getInvoices(id) }
    }

    fun search(query:String): Flow<ApiEvent<SearchResponse>>{
        return safeCall { OnRatebApi.COMPANION.createApi(1).searchMerchants(query) }
    }
}

package iq.sgate.tas_heel.model.repositories

import api.OnRatebApi
import app.api.ApiEvent
import app.booking.OnRatebInstallmentResponse
import ed.v_2
import ed.y_2
import iq.sgate.tas_heel.model.response.MerchantsResponse
import iq.sgate.tas_heel.model.response.OnRatebMerchantDetailsResponse
import iq.sgate.tas_heel.model.response.SearchResponse
import xc.c_2

object OnRatebRepository: BaseRepository() {

    fun merchantDetails(merchantID:String): c_2<ApiEvent<OnRatebMerchantDetailsResponse>> {
        // Each call builds a fresh API instance from the factory instead of holding one.
        return safeCall { OnRatebApi.getFactory.createApi().getMerchantDetails(merchantID) }
    }
    fun merchantList(id:Int): c_2<ApiEvent<MerchantsResponse>> {
        return safeCall { OnRatebApi.getFactory.createApi().getMerchants(id) }
    }
    fun confirmOrder(
        image: v_2.c_2,
        orderID: y_2,
        key: y_2,
        amount: y_2
    ): c_2<ApiEvent<*>> {
        return safeCall { OnRatebApi.getFactory.createApi().confirmOrder(image,orderID,key,amount) }
    }

    fun invoices(id:Int):c_2<ApiEvent<OnRatebInstallmentResponse>>{
        // invoices and search pass 1 to createApi while the other calls use the default; keep that
        // argument when moving or copying a call.
        return safeCall { OnRatebApi.getFactory.createApi(1).getInvoices(id) }
    }

    fun search(query:String): c_2<ApiEvent<SearchResponse>>{
        return safeCall { OnRatebApi.getFactory.createApi(1).searchMerchants(query) }
    }
}

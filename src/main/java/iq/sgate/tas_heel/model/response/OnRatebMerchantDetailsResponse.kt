package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable except orderId, which has no default, so construction always needs an
 * orderId; invoiceDetails is untyped.
 */
@Keep
data class OnRatebMerchantDetailsResponse(
    @field:c_2("id") val id: Int?,
    @field:c_2("invoiceAmount") val invoiceAmount: Int?,
    @field:c_2("invoiceDetails") val invoiceDetails: Any?,
    @field:c_2("merchantName") val merchantName: String?,
    @field:c_2("order_id") val orderId: Int,
    @field:c_2("orderKey") val orderKey: String?,
    @field:c_2("payDate") val payDate: String?,
    @field:c_2("personalName") val personalName: String?,
    @field:c_2("phoneNumber") val phoneNumber: String?,
)

/*
 * Gson model of one merchant payment record: invoice amount and details, payer name and phone, pay
 * date, and order references.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keys are camelCase except "order_id". invoiceDetails is typed Any?, so Gson fills it with
 * whatever JSON shape arrives, such as a map, list, string or Double.
 */
@Keep
data class OnRatebMerchantDetailsResponse(
    @field:SerializedName("id") val id: Int?,
    @field:SerializedName("invoiceAmount") val invoiceAmount: Int?,
    @field:SerializedName("invoiceDetails") val invoiceDetails: Any?,
    @field:SerializedName("merchantName") val merchantName: String?,
    @field:SerializedName("order_id") val orderId: Int,
    @field:SerializedName("orderKey") val orderKey: String?,
    @field:SerializedName("payDate") val payDate: String?,
    @field:SerializedName("personalName") val personalName: String?,
    @field:SerializedName("phoneNumber") val phoneNumber: String?,
)

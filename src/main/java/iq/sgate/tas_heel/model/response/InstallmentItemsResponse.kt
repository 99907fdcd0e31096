/*
 * Gson-mapped holder for a count and a list of invoice item details; any key missing from the JSON
 * stays null.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstallmentItemsResponse(
    @SerializedName("count") val count: Int? = null,
    @SerializedName("invoiceItemsDetails") val invoiceItemsDetails: ArrayList<InvoiceItemsDetail>? = null,
)

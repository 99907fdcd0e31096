/*
 * Gson-mapped paging envelope in which the JSON key "items" fills installments, next to the
 * current page, total items and total pages, all nullable.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstalmentsResponse(
    @SerializedName("currentPage") val currentPage: Int? = null,
    @SerializedName("items") val installments: ArrayList<Installment>? = null,
    @SerializedName("totalItems") val totalItems: Int? = null,
    @SerializedName("totalPages") val totalPages: Int? = null
)

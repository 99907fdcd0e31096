package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The list property is named merchants, but its c_2 value is "items". Both may be null.
 */
@Keep
data class MerchantsResponse(
    @c_2("currentPage") val currentPage: Int? = null,
    @c_2("items") val merchants: ArrayList<Merchant>? = null,
    @c_2("totalItems") val totalItems: Int? = null,
    @c_2("totalPages") val totalPages: Int? = null
)

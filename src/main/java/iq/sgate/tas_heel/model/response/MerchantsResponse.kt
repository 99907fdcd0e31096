package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The list property is named merchants, but its JSON key is "items". Both may be null.
 */
@Keep
data class MerchantsResponse(
    @SerializedName("currentPage") val currentPage: Int? = null,
    @SerializedName("items") val merchants: ArrayList<Merchant>? = null,
    @SerializedName("totalItems") val totalItems: Int? = null,
    @SerializedName("totalPages") val totalPages: Int? = null
)

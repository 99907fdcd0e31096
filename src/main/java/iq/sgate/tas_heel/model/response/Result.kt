/*
 * One search hit: name, phone, governorate name and map coordinates, each nullable so absent JSON
 * keys become null.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class Result(
    @JsonField("fullName") val fullName: String? = null,
    @JsonField("goverernorateName") val goverernorateName: String? = null,
    @JsonField("lat") val lat: Double? = null,
    @JsonField("lng") val lng: Double? = null,
    @JsonField("phone") val phone: String? = null
)

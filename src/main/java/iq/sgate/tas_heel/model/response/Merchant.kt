/*
 * Holds one merchant record that Gson fills from JSON, each field bound by @SerializedName to its
 * key; it is the element type of the merchants list in MerchantsResponse.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Merchant(
    @SerializedName("email")       val email       : String?  = null,
    @SerializedName("id")          val id          : Int?     = null,
    @SerializedName("latitude")    val latitude    : Double?  = null,
    @SerializedName("longitude")   val longitude   : Double?  = null,
    @SerializedName("merchantName") val merchantName: String? = null,
    @SerializedName("nearbyPlace") val nearbyPlace : String?  = null,
    @SerializedName("pathImageId") val pathImageId : String?  = null,
    @SerializedName("personalName") val personalName  : String? = null,
    @SerializedName("phoneNumber")  val phoneNumber   : String? = null,
    @SerializedName("province")    val province    : Int?     = null,
    @SerializedName("smartCard")   val smartCard   : String?  = null
)

package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Merchant(
    @c_2("email")       val email       : String?  = null,
    @c_2("id")          val id          : Int?     = null,
    @c_2("latitude")    val latitude    : Double?  = null,
    @c_2("longitude")   val longitude   : Double?  = null,
    @c_2("merchantName") val merchantName: String? = null,
    @c_2("nearbyPlace") val nearbyPlace : String?  = null,
    @c_2("pathImageId") val pathImageId : String?  = null,
    @c_2("personalName") val personalName  : String? = null,
    @c_2("phoneNumber")  val phoneNumber   : String? = null,
    @c_2("province")    val province    : Int?     = null,
    @c_2("smartCard")   val smartCard   : String?  = null
)

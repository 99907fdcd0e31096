/*
 * Holds merchant details that Gson reads from JSON; unlike Merchant, id and key are non-null and
 * have no default.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * key is a var, so it can be changed after parsing, while every other field stays read-only.
 */
@Keep
data class MerchantDetailsResponse(
 @SerializedName("contractNumber") val contractNumber: Int?    = null,
 @SerializedName("email")          val email         : String? = null,
 @SerializedName("id")             val id            : Int,
 @SerializedName("merchantName")   val merchantName  : String? = null,
 @SerializedName("personalName")   val personalName  : String? = null,
 @SerializedName("phoneNumber")    val phoneNumber   : String? = null,
 @SerializedName("key")            var key           : String,
)

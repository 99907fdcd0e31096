package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the other fields, id and key have no default and cannot be null. key is a var, so it can
 * be reassigned after creation.
 */
@Keep
data class MerchantDetailsResponse(
 @c_2("contractNumber") val contractNumber: Int?    = null,
 @c_2("email")          val email         : String? = null,
 @c_2("id")             val id            : Int,
 @c_2("merchantName")   val merchantName  : String? = null,
 @c_2("personalName")   val personalName  : String? = null,
 @c_2("phoneNumber")    val phoneNumber   : String? = null,
 @c_2("key")            var key           : String,
)

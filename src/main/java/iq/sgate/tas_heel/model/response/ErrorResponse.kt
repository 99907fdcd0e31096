/*
 * Gson-mapped error body holding numeric code and status, a success flag and a message; only
 * message is nullable.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(
    @field:SerializedName("code")
    val code: Int,
    @field:SerializedName("message")
    val message: String?,
    @field:SerializedName("status")
    val status: Int,
    @field:SerializedName("success")
    val success: Boolean
)

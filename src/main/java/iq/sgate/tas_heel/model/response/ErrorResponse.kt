package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * No field has a default, so every value must be supplied; only message may be null.
 */
@Keep
data class ErrorResponse(
    @field:c_2("code")
    val code: Int,
    @field:c_2("message")
    val message: String?,
    @field:c_2("status")
    val status: Int,
    @field:c_2("success")
    val success: Boolean
)

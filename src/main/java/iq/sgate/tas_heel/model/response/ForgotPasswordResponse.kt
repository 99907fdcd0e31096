/*
 * Gson-mapped response holding a single token, declared as a non-null string.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForgotPasswordResponse(
    @field:SerializedName("token")
    val token: String
)

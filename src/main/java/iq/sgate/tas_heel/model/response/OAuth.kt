/*
 * Gson model of an auth response: a token string, plus optional verification and user objects.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OAuth(
    @field:SerializedName("token") var token: String,
    @field:SerializedName("verification") val verification: Verification? = null,
    @field:SerializedName("user") var user: User? = null,
)

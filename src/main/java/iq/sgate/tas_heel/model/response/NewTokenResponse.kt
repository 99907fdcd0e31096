/*
 * Wraps the JSON "token" object as a nullable Token for Gson.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewTokenResponse(
    @field:SerializedName("token") val token: Token? = null,
)

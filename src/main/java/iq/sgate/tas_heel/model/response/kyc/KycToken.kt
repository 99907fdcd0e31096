/*
 * Wraps a nested Token object read from the key token.
 */
package iq.sgate.tas_heel.model.response.kyc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KycToken(
    @SerializedName("token")
    val token: Token
)

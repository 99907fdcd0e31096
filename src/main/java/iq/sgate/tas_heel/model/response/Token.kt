/*
 * Token reply with snake_case JSON keys; Gson ignores Kotlin nullability, so a missing
 * access_token leaves accessToken null.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class Token(
    @JsonField("access_token") val accessToken: String,
    @JsonField("expires_in") val expiresIn: Int? = null,
    @JsonField("token_type") val tokenType: String? = null
)

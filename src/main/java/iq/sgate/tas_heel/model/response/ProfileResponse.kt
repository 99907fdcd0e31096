/*
 * Wraps the profile payload, whose JSON object sits under the "user" key.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class ProfileResponse(
    @JsonField("user") val user: User? = null
)

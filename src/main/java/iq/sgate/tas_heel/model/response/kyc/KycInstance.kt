/*
 * Wraps one JSON string read from the key instance.
 */
package iq.sgate.tas_heel.model.response.kyc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KycInstance(
    @SerializedName("instance")
    val instance: String
)

/*
 * Gson-mapped eligibility result: a flag that defaults to false, plus an optional message.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EligibleResponse(
    @field:SerializedName("isEligible")
    val isEligible: Boolean = false,
    @field:SerializedName("message")
    val message: String? = null
)

package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Built through the constructor, isEligible is false unless it is given.
 */
@Keep
data class EligibleResponse(
    @field:c_2("isEligible")
    val isEligible: Boolean = false,
    @field:c_2("message")
    val message: String? = null
)

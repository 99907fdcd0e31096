package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * token is the only required field; token and user can be reassigned, verification cannot.
 */
@Keep
data class OAuth(
    @field:c_2("token") var token: String,
    @field:c_2("verification") val verification: Verification? = null,
    @field:c_2("user") var user: User? = null,
)

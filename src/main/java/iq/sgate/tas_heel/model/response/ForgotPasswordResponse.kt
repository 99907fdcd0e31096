package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The token is non-null with no default, so it must always be supplied.
 */
@Keep
data class ForgotPasswordResponse(
    @field:c_2("token")
    val token: String
)

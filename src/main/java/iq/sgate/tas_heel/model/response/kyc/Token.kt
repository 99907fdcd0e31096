package iq.sgate.tas_heel.model.response.kyc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * expiresIn is a bare Int; this class fixes no unit and computes no expiry.
 */
@Keep
data class Token(
    @c_2("access_token")
    val accessToken: String,
    @c_2("expires_in")
    val expiresIn: Int,
    @c_2("token_type")
    val tokenType: String
)

package iq.sgate.tas_heel.model.response.kyc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only wraps Token; the credential fields sit one level down.
 */
@Keep
data class KycToken(
    @c_2("token")
    val token: Token
)

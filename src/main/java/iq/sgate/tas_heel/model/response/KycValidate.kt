/*
 * Gson-mapped reply from a KYC validation call, holding an access token with its expiry and type,
 * a next step number and any error messages.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class KycValidate(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Int? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("next_step") val nextStep: Int? = null,
    @SerializedName("errors") val errors: ArrayList<String>? = null
)

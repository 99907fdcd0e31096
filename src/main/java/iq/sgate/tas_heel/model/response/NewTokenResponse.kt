package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NewTokenResponse(
    @field:c_2("token") val token: Token? = null,
)

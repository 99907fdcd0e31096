package iq.sgate.tas_heel.model.response.kyc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class KycInstance(
    @c_2("instance")
    val instance: String
)

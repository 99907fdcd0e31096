package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Shared wrapper; data defaults to null, but message has no default and must be passed.
 */
@Keep
data class GenericApiResponse<T>(

    @field:c_2("data")
    val data: T? = null,

    @field:c_2("message")
    val message: String?

)

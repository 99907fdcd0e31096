/*
 * Generic Gson-mapped wrapper pairing a typed data payload, null by default, with an optional
 * message.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenericApiResponse<T>(

    @field:SerializedName("data")
    val data: T? = null,

    @field:SerializedName("message")
    val message: String?

)

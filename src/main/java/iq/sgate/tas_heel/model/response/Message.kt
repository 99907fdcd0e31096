package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * createdAt keeps the time as a plain String; its c_2 value is snake_case "created_at".
 */
@Keep
data class Message(
    @c_2("id") val id: Int? = null,
    @c_2("title") val title: String? = null,
    @c_2("message") val message: String? = null,
    @c_2("created_at") val createdAt: String? = null,
    @c_2("type") val type: Int? = null,
    @c_2("link") val link: String? = null,
)

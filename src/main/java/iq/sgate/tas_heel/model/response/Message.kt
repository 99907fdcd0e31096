package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * createdAt keeps the time as a plain String; its JSON key is snake_case "created_at".
 */
@Keep
data class Message(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("link") val link: String? = null,
)

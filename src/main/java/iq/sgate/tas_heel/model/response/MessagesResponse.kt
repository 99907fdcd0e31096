/*
 * Wraps the list of Message that Gson reads from the "messages" key.
 */
package iq.sgate.tas_heel.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessagesResponse(
    @SerializedName("messages") val messages: List<Message>? = null
)

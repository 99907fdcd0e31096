/*
 * Gson models of the support-ticket list response; every field is nullable, so a missing key
 * leaves null instead of failing the parse.
 */
package app.booking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TicketsResponse(
    @SerializedName("tickets") val tickets: List<Ticket>? = null,
)

/** A support ticket as the list shows it */
@Keep
data class Ticket(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("details") val details: String? = null,
    @SerializedName("hasAttachment") val hasAttachment: Boolean? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
)

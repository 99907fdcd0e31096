package app.booking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class TicketsResponse(
    @c_2("tickets") val tickets: List<Ticket>? = null,
)

/** A support ticket as the list shows it */
@Keep
data class Ticket(
    @c_2("id") val id: Int? = null,
    @c_2("type") val type: String? = null,
    @c_2("title") val title: String? = null,
    @c_2("details") val details: String? = null,
    @c_2("hasAttachment") val hasAttachment: Boolean? = null,
    @c_2("status") val status: Int? = null,
    @c_2("created_at") val createdAt: String? = null,
)

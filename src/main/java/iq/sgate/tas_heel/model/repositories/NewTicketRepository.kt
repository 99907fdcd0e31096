/*
 * Sends a new ticket to the main API through safeCall, passing the attachment, type, title and
 * details from the given dto as separate arguments.
 */
package iq.sgate.tas_heel.model.repositories

import app.dto.NewTicketDto
import iq.sgate.tas_heel.model.network.factory.NetworkFactory

class NewTicketRepository : BaseRepository() {

    private val api = NetworkFactory.createMainApi()

    fun newTicket(newTicketDto: NewTicketDto) = safeCall {
        api.createTicket(
            newTicketDto.attachment,
            newTicketDto.type,
            newTicketDto.title,
            newTicketDto.details
        )
    }
}

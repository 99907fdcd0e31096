/*
 * Fetches the ticket list from the main API through safeCall, with no paging or state.
 */
package iq.sgate.tas_heel.model.repositories

import iq.sgate.tas_heel.model.network.factory.NetworkFactory

class TicketsRepository : BaseRepository() {

    private val api = NetworkFactory.createMainApi()

    fun getTickets() = safeCall {
        api.getTickets()
    }
}

/*
 * Fetches messages from the main API in one safeCall-wrapped request, with no paging.
 */
package iq.sgate.tas_heel.model.repositories

import iq.sgate.tas_heel.model.network.factory.NetworkFactory

class NotificationsRepository: BaseRepository() {

    private val api = NetworkFactory.createMainApi()

    fun getNotifications() = safeCall {
        api.getMessages()
    }
}

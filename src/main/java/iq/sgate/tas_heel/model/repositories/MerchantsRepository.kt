/*
 * Fetches merchants page by page from the main API, either the full list or those near a
 * coordinate. Both fetches share one page counter, which advances only on a successful response,
 * so call reset before switching lists or starting over.
 */
package iq.sgate.tas_heel.model.repositories

import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.MerchantsResponse

class MerchantsRepository : BaseRepository() {

    private val api = NetworkFactory.createMainApi()

    private var page: Int = 1

    private var totalPages = 1

    fun getMerchants() = safeCall {
        val response = api.getMerchants(page)
        if (response.isSuccessful) {
            val merchants: MerchantsResponse? = response.body()?.data
            totalPages = merchants?.totalPages ?: 1
            page++
        }
        response
    }

    fun getNearbyMerchants(latitude: Double, longitude: Double) = safeCall {
        val response = api.getNearbyMerchants(page, latitude, longitude)
        if (response.isSuccessful) {
            val merchants: MerchantsResponse? = response.body()?.data
            totalPages = merchants?.totalPages ?: 1
            page++
        }
        response
    }

    /**
     * With totalPages 3, three successful fetches leave page at 4, which makes this false.
     */
    val hasMorePages: Boolean get() = page <= totalPages

    fun reset() {
        page = 1
        totalPages = 1
    }
}

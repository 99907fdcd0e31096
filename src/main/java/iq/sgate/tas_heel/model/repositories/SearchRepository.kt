/*
 * Pages through merchant search results, keeping the next page number and the server's page count
 * between successive search calls.
 */
package iq.sgate.tas_heel.model.repositories

import iq.sgate.tas_heel.model.network.factory.NetworkFactory

class SearchRepository : BaseRepository() {

    private val api = NetworkFactory.createMainApi()

    private var page = 1

    private var totalPages = 1

    /**
     * After fetching page 3 of 3, page becomes 4, so this returns false until reset.
     */
    fun hasNextPage() = page <= totalPages

    fun reset() {
        page = 1
        totalPages = 1
    }

    fun search(name : String) = safeCall {
        api.searchMerchants(name, page).also {
            if (it.isSuccessful) {
                // A missing body or data falls back to one page.
                totalPages = it.body()?.data?.totalPages ?: 1
                page++
            }
        }
    }
}

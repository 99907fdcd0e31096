/*
 * Fetches installment invoices one page at a time and keeps the page cursor inside the repository,
 * so callers do not pass page numbers. Callers repeat getInstallments while hasMorePages is true,
 * and resetPaging starts again from page one.
 */
package iq.sgate.tas_heel.model.repositories

import api.MainApi
import app.api.ApiEvent
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.InstalmentsResponse
import kotlinx.coroutines.flow.Flow

class InstallmentsRepository:BaseRepository() {

   private val api: MainApi = NetworkFactory.createMainApi()

    private var currentPage = 1
    private var totalPages = 1

    fun getInstallments(
    ): Flow<ApiEvent<InstalmentsResponse>> = safeCall {
        api.getInvoices(currentPage).also {
            // Paging only advances on a successful response
            if (it.isSuccessful) {
                // A missing body or data sets totalPages to 1, so hasMorePages turns false after
                // the first successful page.
                totalPages = it.body()?.data?.totalPages ?: 1
                currentPage++
            }
        }
    }

    fun hasMorePages(): Boolean = currentPage <= totalPages

    fun resetPaging() {
        currentPage = 1
        totalPages = 1
    }
}

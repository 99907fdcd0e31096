/*
 * Fetches an invoice's installment items from the main API through safeCall; a null invoiceId is
 * passed unchanged to getInvoiceDetails.
 */
package iq.sgate.tas_heel.model.repositories

import api.MainApi
import app.api.ApiEvent
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.InstallmentItemsResponse
import kotlinx.coroutines.flow.Flow

class InstallmentDetailsRepository : BaseRepository() {
    private val installmentApi: MainApi = NetworkFactory.createMainApi()

    fun getInstallmentDetails(invoiceId: String?): Flow<ApiEvent<InstallmentItemsResponse?>> =
        safeCall {
            installmentApi.getInvoiceDetails(invoiceId)
        }
}

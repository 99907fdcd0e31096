/*
 * Fetches the payslip for one year and month from the payroll API, wrapped in safeCall so callers
 * collect a Flow of ApiEvent.
 */
package iq.sgate.tas_heel.model.repositories

import app.api.ApiEvent
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.PayslipResponse
import kotlinx.coroutines.flow.Flow

class PayslipRepository : BaseRepository() {
    private val payslipApi = NetworkFactory.createPayrollApi()


    fun getPayslip(year: Int,month: Int): Flow<ApiEvent<PayslipResponse>> {
        return safeCall {
            payslipApi.getPayroll(year,month)
        }
    }
}

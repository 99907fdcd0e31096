package iq.sgate.tas_heel.model.repositories

import app.api.ApiEvent
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.PayslipResponse
import kotlinx.coroutines.flow.Flow as c_2

class PayslipRepository : BaseRepository() {
    private val payslipApi = NetworkFactory.createPayrollApi()


    /**
     * Year and month go to the API unchanged; nothing checks their range here.
     */
    fun getPayslip(year: Int,month: Int): c_2<ApiEvent<PayslipResponse>> {
        return safeCall {
            payslipApi.getPayroll(year,month)
        }
    }
}

/*
 * Links an organisation to payroll and loads its departments through the payroll and main APIs.
 * connectToPayroll sends the organisation id and name and, in its onSuccess block, sets the stored
 * payroll status to WAITING. getPayrollDepartment fetches department groups and rebuilds an
 * in-memory list, and getDepartments hands that list out, so it stays empty until a fetch has
 * succeeded.
 */
package iq.sgate.tas_heel.model.repositories

import app.api.ApiEvent
import app.dto.PayrollConnectRequest
import extensions.onSuccess
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.Department
import iq.sgate.tas_heel.model.response.DepartmentsResponse
import iq.sgate.tas_heel.model.response.PayrollStatusResponse
import locale.LocaleManager
import kotlinx.coroutines.flow.Flow

class PayrollRepository : BaseRepository() {
    private val departmentsApi = NetworkFactory.createMainApi()
    private val payrollApi = NetworkFactory.createPayrollApi()
    /**
     * Shared cache filled only by getPayrollDepartment; it lives as long as this repository
     * instance.
     */
    private val departments: ArrayList<Department> = arrayListOf()

    fun connectToPayroll(
        orgId: String,
        orgName: String
    ): Flow<ApiEvent<PayrollStatusResponse>> {
        return safeCall { payrollApi.connectPayroll(PayrollConnectRequest(orgId, orgName)).onSuccess {
            LocaleManager.updateUserPreferences {
                payrollStatus = PayrollEnum.WAITING
            }

        } }
    }
    /**
     * Returns the live list rather than a copy, so callers see later refills and their own changes
     * affect the cache.
     */
    fun getDepartments():ArrayList<Department>{
        return departments
    }
    fun getPayrollDepartment(): Flow<ApiEvent<List<DepartmentsResponse>>> {

        return safeCall {
            departmentsApi.getDepartments().onSuccess { res ->
                departments.clear()
                // Clearing first keeps repeated loads from piling up duplicates. A department "HR"
                // under group "Main" is stored as "HR - Main" with 0 as the third field, and a
                // null data or departments list adds nothing.
                res.data?.forEach { response ->
                    response.departments?.forEach { department ->
                        // Append the parent response's name to the department name
                        val departmentWithOrg = Department(
                            department.id,
                            "%s - %s".format(
                                department.name,
                                response.name
                            ),
                            0
                        )
                        departments.add(departmentWithOrg)
                    }
                }
            }


        }
    }
}

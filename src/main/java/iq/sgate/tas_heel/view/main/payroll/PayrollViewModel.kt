/*
 * Exposes payroll connection status and department lists to the UI by collecting repository flows
 * in viewModelScope and posting each emitted value, wrapped in a ConsumableEvent, into backing
 * MutableLiveData. The public getters return those same mutable objects, while departmentList
 * skips LiveData and reads the repository on every access.
 */
package iq.sgate.tas_heel.view.main.payroll

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import iq.sgate.tas_heel.model.repositories.PayrollRepository
import iq.sgate.tas_heel.model.response.DepartmentsResponse
import iq.sgate.tas_heel.model.response.PayrollStatusResponse
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PayrollViewModel : ViewModel() {

    private val repository = PayrollRepository()
    private val departmentsLiveData = MutableLiveData<ConsumableEvent<List<DepartmentsResponse>>>()
    private val payrollStatusLiveData =
        MutableLiveData<ConsumableEvent<PayrollStatusResponse>>()

    val payrollStatus get() = payrollStatusLiveData
    fun connectToPayroll(orgId: String, orgName: String) {
        val payrollFlow =
            repository.connectToPayroll(orgId, orgName)
        // Each call launches another collector that runs until the ViewModel is cleared, so
        // calling again while an earlier flow is still emitting can post interleaved values.
        viewModelScope.launch {
            payrollFlow.collect {
                payrollStatusLiveData.postValue(ConsumableEvent(it))
            }
        }
    }

    val departmentsResult get() = departmentsLiveData
    fun getDepartments() {
        val departmentsFlow =
            repository.getPayrollDepartment()
        viewModelScope.launch {
            departmentsFlow.collect {
                departmentsLiveData.postValue(ConsumableEvent(it))
            }
        }
    }

    val departmentList get() = repository.getDepartments()
}

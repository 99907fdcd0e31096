package iq.sgate.tas_heel.view.main.installments.regular

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.api.ConsumableEvent
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.InstallmentsRepository
import iq.sgate.tas_heel.model.response.Installment
import iq.sgate.tas_heel.model.response.InstalmentsResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InstallmentsViewModel : ViewModel() {

    private val repository = InstallmentsRepository()

    private val mutableResponse = createLiveData<ConsumableEvent<InstalmentsResponse>>()
    val response = mutableResponse.asLiveData()

    val selectedInstallment = createLiveData<Installment>()

    /**
     * Set when a fetch starts, then from the loading state of emitted events. It blocks overlapping
     * page requests.
     */
    private var fetching = false
    private var job: Job? = null

    fun getInstallments(reset: Boolean = false) {
        // A reset cancels the page still loading, which belongs to the list before it.
        if (reset) {
            job?.cancel()
            fetching = false
            repository.resetPaging()
        }

        if (!fetching && repository.hasMorePages()) {
            fetching = true
            job = viewModelScope.launch {
                repository.getInstallments()
                    .collect(ResponseCollector())
            }
        }
    }

    val isExhausted get() = !repository.hasMorePages()

    fun clearRepository() = repository.resetPaging()

    fun selectInstallment(installment: Installment) {
        selectedInstallment.value = installment
    }

    private inner class ResponseCollector : FlowCollector<ApiEvent<InstalmentsResponse>> {
        override suspend fun emit(value: ApiEvent<InstalmentsResponse>) {
            ConsumableEvent(value).run {
                // This mirrors each event's loading flag, so it clears once a non-loading result
                // arrives.
                fetching = value is ApiEvent.ApiLoading
                // Set on the main thread: a page's result reaches the list before the next
                // request can start (a posted value could be replaced unseen).
                mutableResponse.value = this
            }
        }
    }
}

/*
 * Loads OnRateb invoice pages one at a time and republishes every API event as a consumable
 * LiveData event. page is the next page to request and lastPage the last one the server reported.
 * A success advances page, and resetPaging cancels the running job and sets both counters back to
 * 1.
 */
package iq.sgate.tas_heel.view.main.installments.onrateb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.api.ConsumableEvent
import app.booking.OnRatebInstallmentResponse
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.OnRatebRepository
import iq.sgate.tas_heel.model.response.Installment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnRatebInstallmentsViewModel : ViewModel() {


    private var loading = false
    private var job: Job? = null
    private var page = 1
    private var lastPage = 1

    /**
     * With totalPages 3, the third success sets page to 4, and this turns false.
     */
    fun hasMorePages(): Boolean {
        return page <= lastPage
    }

    private val mutableResult: MutableLiveData<ConsumableEvent<OnRatebInstallmentResponse>> =
        createLiveData()
    val result: LiveData<ConsumableEvent<OnRatebInstallmentResponse>> = mutableResult.asLiveData()

    val selectedInstallment: MutableLiveData<Installment> = createLiveData()

    fun loadInstallments(refresh: Boolean = false) {
        if (refresh) {
            resetPaging()
        }
        // loading blocks a second request while one is in flight.
        if (loading || !hasMorePages()) return
        loading = true
        job = viewModelScope.launch {
            OnRatebRepository.invoices(page).collect {
                ConsumableEvent(it).apply {
                    // Any event other than ApiLoading clears the flag. After a failure the same
                    // page can be requested again, since page only advances on success.
                    loading = it is ApiEvent.ApiLoading
                    mutableResult.value = this
                }
                if (it is ApiEvent.ApiSuccess) {
                    loading = false
                    // Falls back to 1 when the response or its totalPages is null, which ends
                    // paging after this page.
                    lastPage = it.value?.totalPages ?: 1
                    page++
                }
            }
        }

    }

    fun resetPaging() {
        // A page still loading belongs to the list before the reset.
        job?.cancel()
        // Cleared here because the cancelled job no longer runs the collector that would reset it.
        loading = false
        page = 1
        lastPage = 1
    }

}

/*
 * Loads merchants one page at a time from OnRatebRepository. The currentPage and totalPages
 * counters decide whether another page exists. The loading flag and the job allow only one request
 * at a time. Each repository event is wrapped in a ConsumableEvent and published through results.
 */
package iq.sgate.tas_heel.view.main.merchants.onrateb

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.api.ConsumableEvent
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.OnRatebRepository
import iq.sgate.tas_heel.model.response.MerchantsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MerchantsOnRatebViewModel : ViewModel() {
    private val repository: OnRatebRepository = OnRatebRepository

    private val mutableResults = createLiveData<ConsumableEvent<MerchantsResponse>>()
    private var loading = false
    private var job: Job? = null

    val results = mutableResults.asLiveData()

    private var currentPage = 1
    private var totalPages = 1

    fun fetchMerchants(forceNewFetch: Boolean = false) {

        // Resetting first lets a forced fetch run even while a page is loading or after the last
        // page.
        if (forceNewFetch) {
            resetPaging()
        }
        // Fresh counters (1 of 1) allow exactly one fetch.
        if (loading || !hasMorePages()) return
        loading = true
            job = viewModelScope.launch {
                repository.merchantList(currentPage).collect { event ->
                    ConsumableEvent(event).also { resultEvent ->
                        loading = event is ApiEvent.ApiLoading
                        mutableResults.value = resultEvent
                        when (event) {
                            is ApiEvent.ApiSuccess -> {
                                // With totalPages 5, loading page 1 leaves currentPage 2, so more
                                // pages remain. A null value gives 1 total page, which ends
                                // paging.
                                totalPages = event.value?.totalPages ?: 1
                                currentPage++
                            }
                            else -> {}
                        }
                    }
                }
            }
    }

    fun hasMorePages(): Boolean {

        return currentPage <= totalPages
    }

    fun resetPaging() {
        // A page still loading belongs to the list before the reset.
        job?.cancel()
        loading = false
        currentPage = 1
        totalPages = 1
    }

    fun onLocation(location: Location) {
        // The coordinates are read but not used yet
        val latitude = location.latitude
        val longitude = location.longitude
    }
}

package iq.sgate.tas_heel.view.main.merchants.regular

import app.api.ApiEvent
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.MerchantsRepository
import iq.sgate.tas_heel.model.response.MerchantsResponse
import kotlinx.coroutines.launch

class MerchantsViewModel : ViewModel() {
    private val repository = MerchantsRepository()
    private val merchantsLiveData = createLiveData<ConsumableEvent<MerchantsResponse>>()
    val merchantsData = merchantsLiveData.asLiveData()

    /**
     * Stays at 0.0 until updateLocation runs, so an earlier nearby fetch sends 0,0.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    /**
     * Set when a fetch starts, then from each emitted event's loading flag. While true, further
     * fetch calls are ignored.
     */
    private var isLoading: Boolean = false

    fun fetchMerchants(refresh: Boolean = false) {
        // Resetting first makes the hasMorePages check below apply to fresh paging state.
        if (refresh) {
            repository.reset()
        }
        if (!isLoading && repository.hasMorePages) {
            isLoading = true
            viewModelScope.launch {
                repository.getMerchants().collect {
                    val data = ConsumableEvent(it)
                    isLoading = it is ApiEvent.ApiLoading
                    // Set on the main thread: a page's result reaches the list before the next
                    // request can start (a posted value could be replaced unseen).
                    merchantsLiveData.value = data
                }
            }
        }
    }

    fun fetchNearbyMerchants() {
        System.out.println("TTTTTTTT = getNearbyMerchants")
        if (!isLoading && repository.hasMorePages) {
            isLoading = true
            viewModelScope.launch {
                repository.getNearbyMerchants(latitude, longitude).collect {
                    val data = ConsumableEvent(it)
                    isLoading = it is ApiEvent.ApiLoading
                    merchantsLiveData.value = data
                }
            }
        }
    }

    /**
     * True only when the repository has no pages left.
     */
    val isExhausted get() = !repository.hasMorePages

    fun resetPaging() {
        repository.reset()
    }

    fun updateLocation(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
    }
}

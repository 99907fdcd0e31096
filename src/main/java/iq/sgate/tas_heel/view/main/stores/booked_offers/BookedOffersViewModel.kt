package iq.sgate.tas_heel.view.main.stores.booked_offers

import app.api.ApiEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.booking.BookedOffersResponse
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.OffersRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BookedOffersViewModel : ViewModel() {
    /**
     * Blocks a new load from its start until the flow's latest event no longer reports loading.
     */
    private var fetching = false
    private var job: Job? = null
    private val repository = OffersRepository()

    private val offersLiveData = createLiveData<ConsumableEvent<BookedOffersResponse>>()
    val offers: LiveData<ConsumableEvent<BookedOffersResponse>> = offersLiveData.asLiveData()

    val isExhausted get() = !repository.getHasMore()

    fun loadOffers(refresh: Boolean = false) {
        // Reset before the check, so a refresh after the last page passes it. The page still
        // loading belongs to the list before the reset.
        if (refresh) {
            job?.cancel()
            fetching = false
            repository.reset()
        }
        // Skip while a request is running or when there are no more pages
        if (!fetching && repository.getHasMore()) {
            fetching = true
            job = viewModelScope.launch {
                val flow = repository.getBookedOffers()
                flow.collect {
                    val event = ConsumableEvent(it)
                    fetching = it is ApiEvent.ApiLoading
                    // Set on the main thread, so no page's result is replaced unseen.
                    offersLiveData.value = event
                }
            }
        }
    }
}

package iq.sgate.tas_heel.view.main.stores.offers

import app.api.ApiEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.booking.OffersResponse
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.OffersRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OffersViewModel : ViewModel() {
    private val repository = OffersRepository()
    private val offersState = createLiveData<ConsumableEvent<OffersResponse>>()
    val offers = offersState.asLiveData()
    private var isFetching = false
    private var job: Job? = null
    /**
     * The reset happens before the guard below, so a reset fetch can run even after the repository
     * reported no more pages.
     */
    fun fetchOffers(reset:Boolean = false) {
        if (reset){
            // The page still loading belongs to the list before the reset.
            job?.cancel()
            isFetching = false
            repository.reset()
        }

        // A call made while a page is loading, or when hasMore is false, is dropped and posts no
        // event.
        if (!isFetching && repository.getHasMore()){
            isFetching = true
            job = viewModelScope.launch {
                repository.getOffers()
                    .collect {
                        val event = ConsumableEvent(it)
                        // Blocks further requests while a page is still loading
                        isFetching = it is ApiEvent.ApiLoading
                        // Set on the main thread: a page's result reaches the list before the
                        // next request can start (a posted value could be replaced unseen).
                        offersState.value = event

                    }
            }
        }
    }

    val isExhausted get() = repository.getHasMore().not()

}

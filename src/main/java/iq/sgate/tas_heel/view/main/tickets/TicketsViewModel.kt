/*
 * Loads support tickets: fetchTickets starts a coroutine on Dispatchers.IO that collects
 * TicketsRepository.getTickets() and wraps each emission in a ConsumableEvent for the read-only
 * tickets LiveData.
 */
package iq.sgate.tas_heel.view.main.tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.booking.TicketsResponse
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.TicketsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TicketsViewModel : ViewModel() {
    private val repository = TicketsRepository()
    private val ticketsState = createLiveData<ConsumableEvent<TicketsResponse>>()

    val tickets = ticketsState.asLiveData()
    fun fetchTickets() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getTickets()
                .collect {
                    val event = ConsumableEvent(it)
                    // postValue is used because collection runs off the main thread, and LiveData
                    // keeps only the latest pending post.
                    ticketsState.postValue(event)
                }
        }
    }

}

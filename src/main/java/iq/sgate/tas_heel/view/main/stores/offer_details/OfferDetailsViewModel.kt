/*
 * Keeps the booking request and the description check for the offer details screen. bookOffer
 * collects the repository's flow on the IO dispatcher. It posts each value, wrapped in a
 * ConsumableEvent, to result, which the fragment observes.
 */
package iq.sgate.tas_heel.view.main.stores.offer_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.booking.OffersResponse
import app.dto.BookOfferDto
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.repositories.OffersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferDetailsViewModel : ViewModel() {
    private val repository: OffersRepository = OffersRepository()
    /**
     * Only this class writes it; others read it through the read-only result.
     */
    private val mutableResult: MutableLiveData<ConsumableEvent<*>> = createLiveData()
    val result: LiveData<ConsumableEvent<*>> = mutableResult.asLiveData()

    fun bookOffer(offerId: String, description: String) {
        // The collection runs on an IO thread, so it uses postValue rather than setValue.
        // viewModelScope cancels it when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.bookOffer(BookOfferDto(offerId, description))
                .collect { mutableResult.postValue(ConsumableEvent(it)) }
        }
    }

    fun validateDescription(description: String?): Int? {
        // Null, "" and "  " all return the empty-field message; "a" returns null.
        return if (description.isNullOrBlank()) {
            R.string.message_empty_field
        } else {
            null
        }
    }
}

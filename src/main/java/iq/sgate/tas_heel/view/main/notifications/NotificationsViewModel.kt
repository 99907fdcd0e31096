/*
 * Loads notifications from NotificationsRepository on the IO dispatcher and republishes each
 * emitted value, wrapped in a new ConsumableEvent, through a read-only LiveData that the fragment
 * observes.
 */
package iq.sgate.tas_heel.view.main.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.NotificationsRepository
import iq.sgate.tas_heel.model.response.MessagesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsViewModel : ViewModel() {

    private val repository = NotificationsRepository()

    private val messagesLiveData: MutableLiveData<ConsumableEvent<MessagesResponse>> = createLiveData<ConsumableEvent<MessagesResponse>>()
    val messages: LiveData<ConsumableEvent<MessagesResponse>> = messagesLiveData.asLiveData()


    fun getNotifications() {
        // Each call launches its own coroutine in viewModelScope, so collection ends when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getNotifications().collect {
                // postValue is needed because collection runs off the main thread; LiveData keeps
                // only the latest value if several are posted before the main thread handles them.
                messagesLiveData.postValue(ConsumableEvent(it))
            }
        }
    }

}

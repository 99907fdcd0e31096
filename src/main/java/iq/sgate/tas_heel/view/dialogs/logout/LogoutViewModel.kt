/*
 * Collects the repository's logout flow in viewModelScope and republishes each emitted value,
 * wrapped in a ConsumableEvent, through state.
 */
package iq.sgate.tas_heel.view.dialogs.logout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.api.ConsumableEvent
import iq.sgate.tas_heel.model.repositories.AuthRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LogoutViewModel : ViewModel() {
    val state = MutableLiveData<ConsumableEvent<Any?>>()

    companion object {
        private val authRepository = AuthRepository
    }

    fun logout() {
        val flow = authRepository.logout()

        viewModelScope.launch {
            // postValue hands values to the main thread; if several arrive before it runs, only
            // the last reaches observers.
            flow.collect { state.postValue(ConsumableEvent(it)) }
        }
    }
}

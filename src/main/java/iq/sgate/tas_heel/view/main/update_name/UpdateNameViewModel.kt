/*
 * Holds the state of a name update and sends it to UpdateNameRepository. validateField treats only
 * null or blank input as an error and returns a string resource id for it. updateName packs the
 * parts into a DTO and collects the repository flow on the IO dispatcher, wrapping each emission
 * in a ConsumableEvent for observers of state.
 */
package iq.sgate.tas_heel.view.main.update_name

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.dto.UpdateNameDto
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.repositories.UpdateNameRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateNameViewModel : ViewModel() {

    private val repository = UpdateNameRepository()
    private val stateData = createLiveData<ConsumableEvent<*>>()
    /**
     * Observers get a read-only view, and only this class posts values.
     */
    val state = stateData.asLiveData()

    /**
     * For example, "   " returns message_empty_field and "Ali" returns null.
     */
    fun validateField(field: String?): Int? {
        if (field.isNullOrBlank()) {
            return R.string.message_empty_field
        }

        return null
    }

    fun updateName(
        first: String,
        middle: String,
        last: String,
        surname: String
    ) {
        val params = UpdateNameDto(first, middle, last, surname)

        viewModelScope.launch(Dispatchers.IO) {
            repository.updateName(params).collect {
                // postValue is needed off the main thread. If several emissions are posted before
                // the main thread runs, only the last is delivered.
                stateData.postValue(ConsumableEvent(it))
            }
        }
    }

}

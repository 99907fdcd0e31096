package ui

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ConsumableValue

/**
 * The merchants screens' nearby mode, shared by the activity: the pager publishes it, each merchants
 * list consumes it once and reloads.
 */
class LocationViewModel : ViewModel() {

    /** True while nearby mode is on. */
    var isGranted = false
        private set

    /** The fix nearby mode was turned on with. */
    lateinit var location: Location
        private set

    private val mutableResult = MutableLiveData<ConsumableValue<Boolean>>()
    val result: LiveData<ConsumableValue<Boolean>> = mutableResult

    fun publish(granted: Boolean, location: Location?) {
        isGranted = granted
        location?.let { this.location = it }
        mutableResult.value = ConsumableValue(granted)
    }
}

/*
 * Holds main screen state: a notificationState event stream that MainActivity posts to after
 * payroll updates, and a one-off registration of the OneSignal user id with the backend.
 */
package iq.sgate.tas_heel.view.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import extensions.createLiveData
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.repositories.AuthRepository
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import kotlinx.coroutines.launch
import locale.LocaleManager

class MainViewModel : ViewModel() {
    val notificationState = createLiveData<Unit>()

    // Sends the OneSignal id when notifications are not active yet for a customer in the home state
    fun updateNotificationId() {
        val customerState = UserPreferencesHelper.getCustomerState()
        val preferences = LocaleManager.getPreferences()
        // Without a OneSignal user id the method returns before checking any other condition.
        val userId = OneSignal.getDeviceState()?.userId ?: return
        // A null notificationActive is not equal to false, so in that case registration is
        // skipped.
        if (preferences.notificationActive == false && customerState == CustomerStateEnum.HOME)
            viewModelScope.launch {
                // Collecting with an empty block runs the request and discards its results.
                authRepository.registerNotification(userId).collect { }
            }
    }

    companion object {
        private val authRepository = AuthRepository
    }
}

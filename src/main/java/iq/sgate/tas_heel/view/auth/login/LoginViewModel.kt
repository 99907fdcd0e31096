/*
 * Keeps the login form values and exposes login results and a hinted phone number as LiveData.
 * validateInputs both checks and stores the inputs, and login builds its request from those stored
 * values, so it must follow a validation. Each repository emission is wrapped in a new
 * ConsumableEvent and posted, with collection tied to viewModelScope so it stops when the view
 * model is cleared.
 */
package iq.sgate.tas_heel.view.auth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.api.PasswordState
import auth.dto.LoginDto
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.AuthRepository
import iq.sgate.tas_heel.model.response.OAuth
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.phone.InputValidator

class LoginViewModel : ViewModel() {
    private val repository: AuthRepository = AuthRepository


    private val mutableLoginResult = createLiveData<ConsumableEvent<OAuth>>()
    val loginResult = mutableLoginResult.asLiveData()


    private val mutablePhoneNumber = createLiveData<String>()
    val phoneNumberEvent = mutablePhoneNumber.asLiveData()


    private var phoneNumber = ""
    private var password = ""
    fun login() {
        // Only phone and password come from the form; every other field is fixed.
        val model = LoginDto(phoneNumber, password, "", "", "", 0x1C, null)
        repository.login(model).onEach {
            // postValue allows emissions from any thread, but values posted in quick succession
            // may collapse so observers see only the latest.
            mutableLoginResult.postValue(ConsumableEvent(it))
        }.launchIn(viewModelScope)
    }

    fun setPhoneNumber(phoneNumber: String) {
        // Direct assignment must happen on the main thread, where onActivityResult calls it.
        mutablePhoneNumber.value = phoneNumber
    }


    fun validateInputs(phoneNumber: String, password: String): ArrayList<PasswordState> {
        this.phoneNumber = phoneNumber
        this.password = password
        // Password state comes first and phone second; the fragment matches each by identity, not
        // by position.
        return arrayListOf(
            InputValidator.INSTANCE.checkPasswordState(password),
            InputValidator.INSTANCE.checkPhone(phoneNumber)
        )

    }


}

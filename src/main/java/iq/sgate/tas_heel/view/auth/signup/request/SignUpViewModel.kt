/*
 * Keeps the sign-up inputs between validation and submission and publishes the sign-up outcome.
 * signUp builds its request from fields that only validateInput sets, so validateInput must run
 * first. Each item the repository flow emits is posted as its own ConsumableEvent.
 */
package iq.sgate.tas_heel.view.auth.signup.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.api.PasswordState
import base.BaseViewModel
import auth.dto.SignUpDto
import extensions.asLiveData
import extensions.createLiveData
import app.phone.InputValidator
import iq.sgate.tas_heel.model.repositories.AuthRepository
import iq.sgate.tas_heel.model.response.OAuth
import kotlinx.coroutines.launch

class SignUpViewModel : BaseViewModel() {

    private val repository = AuthRepository

    private val resultLiveData = createLiveData<ConsumableEvent<OAuth>>()

    /**
     * Empty until validateInput runs.
     */
    private var password: String = "";
    private var confirmPassword: String = "";
    private var phoneNumber: String = "";

    val result: LiveData<ConsumableEvent<OAuth>> = resultLiveData.asLiveData()

    fun signUp() {

        val signUpDto =
            SignUpDto(phoneNumber, password, confirmPassword, "", "", "", 0x38, null)

        viewModelScope.launch {

            repository.signUp(signUpDto).collect {
                resultLiveData.postValue(ConsumableEvent(it))
            }

        }
    }

    fun validateInput(
        phoneNumber: String,
        password: String,
        confirmPassword: String
    ): ArrayList<PasswordState> {
        this.password = password
        this.phoneNumber = phoneNumber
        this.confirmPassword = confirmPassword
        // Always two states, phone first, then the password pair.
        return arrayListOf(
            InputValidator.INSTANCE.checkPhone(phoneNumber),
            InputValidator.INSTANCE.checkPasswordPairState(password, confirmPassword)
        )
    }
}

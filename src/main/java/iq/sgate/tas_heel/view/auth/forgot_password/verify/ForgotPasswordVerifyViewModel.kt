/*
 * Holds the verification step's state: the last code given to validateOtp and two LiveData streams
 * for the resend and verify results. Each request collects a repository flow in viewModelScope and
 * posts each emitted value as a ConsumableEvent. Collection stops when the view model is cleared.
 */
package iq.sgate.tas_heel.view.auth.forgot_password.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.api.ConsumableEvent
import app.api.PasswordState
import app.phone.InputValidator
import locale.LocaleManager
import auth.dto.PasswordVerifyDto
import iq.sgate.tas_heel.model.repositories.ForgotPasswordRepository
import iq.sgate.tas_heel.model.response.OAuth
import kotlinx.coroutines.launch

class ForgotPasswordVerifyViewModel :
    ViewModel() {
    private val repository: ForgotPasswordRepository = ForgotPasswordRepository()

    private val _passwordChangeResult = MutableLiveData<ConsumableEvent<OAuth>>()
    /**
     * Only validateOtp sets this field. If changePassword runs first, its request is built with an
     * empty code.
     */
    private var otp: String = ""
    private val _resendState = MutableLiveData<ConsumableEvent<Any?>>()


    /**
     * Reads the phone number from stored preferences when called and pairs it with the saved code.
     */
    fun changePassword() {
        val phoneNumber = LocaleManager.getPreferences().phoneNumber
        val dto = PasswordVerifyDto(phoneNumber, otp)
        val flow = repository.verifyForgotPassword(dto)
        viewModelScope.launch {
            flow.collect {
                // postValue may be called from any thread. If several values arrive before the
                // main thread runs, observers see only the last one.
                _passwordChangeResult.postValue(ConsumableEvent(it))
            }
        }
    }

    val resendState: MutableLiveData<ConsumableEvent<Any?>>
        get() = _resendState

    val passwordChangeResult: MutableLiveData<ConsumableEvent<OAuth>>
        get() = _passwordChangeResult

    fun resendOtp() {
        viewModelScope.launch {
            repository.resendForgotPasswordOtp().collect {
                _resendState.postValue(ConsumableEvent(it))
            }
        }
    }

    fun validateOtp(otp: String): PasswordState.OtpState {
        this.otp = otp
        return InputValidator.INSTANCE.checkCodeState(otp)
    }
}

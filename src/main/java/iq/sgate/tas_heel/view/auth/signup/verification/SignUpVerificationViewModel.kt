/*
 * Keeps the entered code and runs the AuthRepository resend and verify flows. Each resendOtp call
 * returns a fresh LiveData, while verifyOtp posts every state into the single otpResult. verifyOtp
 * sends the otp field, so validateOtp must run first.
 */
package iq.sgate.tas_heel.view.auth.signup.verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.api.ConsumableEvent
import app.api.PasswordState
import auth.dto.SignupVerifyRequest
import iq.sgate.tas_heel.model.repositories.AuthRepository
import iq.sgate.tas_heel.model.response.OAuth
import kotlinx.coroutines.launch
import app.phone.InputValidator

class SignUpVerificationViewModel : ViewModel() {

    private val repository = AuthRepository

    private val mutableOtpResult: MutableLiveData<ConsumableEvent<OAuth>> = MutableLiveData()

    val otpResult: LiveData<ConsumableEvent<OAuth>>
        get() = mutableOtpResult
    /**
     * Stays empty until validateOtp stores the text; verifyOtp sends whatever it holds.
     */
    var otp: String = ""

    fun resendOtp() =
        liveData {
            // The flow is collected only while the returned LiveData is observed. Each state is
            // wrapped so it is handled once.
            val request = repository.resendSignUpCode()
            request.collect {
                emit(ConsumableEvent(it))
            }
        }

    fun validateOtp(otp: String): PasswordState.OtpState {
        this.otp = otp
        return InputValidator.INSTANCE.checkCodeState(otp)
    }

    fun verifyOtp() {
        val request = SignupVerifyRequest(otp)

        viewModelScope.launch {
            repository.verifySignUpCode(request).collect {
                // postValue works off the main thread, but states posted quickly can merge, so
                // only the latest one is delivered.
                mutableOtpResult.postValue(ConsumableEvent(it))
            }
        }
    }
}

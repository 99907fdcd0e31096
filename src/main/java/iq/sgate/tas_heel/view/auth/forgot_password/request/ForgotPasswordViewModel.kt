/*
 * Holds the phone number for a reset request and sends it. validatePhone stores the number with
 * the country prefix and returns the check result. requestCode later sends that stored number and
 * posts each response as a ConsumableEvent on result.
 */
package iq.sgate.tas_heel.view.auth.forgot_password.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.api.PasswordState
import extensions.asLiveData
import app.phone.InputValidator
import iq.sgate.tas_heel.model.repositories.ForgotPasswordRepository
import iq.sgate.tas_heel.model.response.ForgotPasswordResponse
import kotlinx.coroutines.launch

class ForgotPasswordViewModel : ViewModel() {

  private val repository = ForgotPasswordRepository()
  /**
   * Stays empty until validatePhone runs. requestCode sends whatever is stored, even a number that
   * failed validation.
   */
  private var phoneNumber: String = ""

  private val mutableResult = MutableLiveData<ConsumableEvent<ForgotPasswordResponse>>()
  val result: LiveData<ConsumableEvent<ForgotPasswordResponse>> get() = mutableResult.asLiveData()

  fun requestCode() {
    val request = repository
      .requestForgotPasswordCode(phoneNumber)
    viewModelScope.launch {
      request
        .collect { mutableResult.postValue(ConsumableEvent(it)) }
    }
  }

  fun validatePhone(phoneNumber: String): PasswordState.PhoneNumberState {
    // The stored number carries the country code; validation checks the local number.
    this.phoneNumber = "+964$phoneNumber"
    return InputValidator.INSTANCE.checkPhone(phoneNumber)
  }
}

/*
 * Builds a password change request from the old, new and confirmed passwords and sends it through
 * the repository. Each value the repository emits is posted on result as a ConsumableEvent for the
 * screen to observe.
 */
package iq.sgate.tas_heel.view.auth.change_password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import extensions.asLiveData
import extensions.createLiveData
import auth.dto.PasswordChangeDto
import iq.sgate.tas_heel.model.repositories.ChangePasswordRepository
import iq.sgate.tas_heel.model.response.OAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangePasswordViewModel : ViewModel() {

    private val repository = ChangePasswordRepository()

    private val mutableResult =
            createLiveData<ConsumableEvent<OAuth>>()
    val result =
            mutableResult.asLiveData()

    fun changePassword(
        oldPassword: String?,
        password: String,
        passwordConfirmed: String
    ) {
        // The arguments are positional: the new password, its confirmation, a null third value,
        // then the old password, which may itself be null.
        val passwordChangeDto = PasswordChangeDto(
            password,
            passwordConfirmed,
            null,
            oldPassword
        )
        // Collection runs on the IO dispatcher, which is why postValue is used rather than setting
        // the value directly.
        viewModelScope.launch(Dispatchers.IO) {
            repository.changePassword(passwordChangeDto).collect {
                mutableResult.postValue(ConsumableEvent(it))
            }
        }
    }
}

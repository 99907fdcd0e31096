/*
 * Wraps login, sign-up, logout and notification requests to two APIs in safeCall, returning each
 * as a Flow of ApiEvent, and saves local state when a request succeeds. Login and sign-up store
 * the OAuth data and phone number. Sign-up marks the customer at the PHONE step and verifying the
 * code moves it to FRONT_DOCUMENT, so signUp is expected before verifySignUpCode.
 */
package iq.sgate.tas_heel.model.repositories

import app.api.ApiEvent
import app.dto.NotificationRequest
import extensions.onSuccess
import extensions.onSuccessWithoutBody
import auth.dto.LoginDto
import auth.dto.SignUpDto
import auth.dto.SignupVerifyRequest
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.OAuth
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import kotlinx.coroutines.flow.Flow
import services.AuthServiceProvider
import locale.LocaleManager

object AuthRepository : BaseRepository() {

    /**
     * Both clients are created once, when the object is first used, and shared by every call.
     */
    private val payrollApi = NetworkFactory.createPayrollApi()

    private val authApi = AuthServiceProvider.authApi()

    fun login(loginDto: LoginDto): Flow<ApiEvent<OAuth>> = safeCall {
        authApi.login(loginDto).onSuccess { response ->
            response.data?.apply {
                UserPreferencesHelper.storeOAuthInfo(this)
                UserPreferencesHelper.storePhoneNumber(loginDto.phoneNumber)
            }
        }
    }

    fun logout(): Flow<ApiEvent<Any?>> = safeCall {
        payrollApi.logout().onSuccessWithoutBody {
            LocaleManager.clearUserPreferences()
        }
    }

    fun registerNotification(oneSignalUserId: String): Flow<ApiEvent<Any?>> = safeCall {
        val body = NotificationRequest(oneSignalUserId)
        payrollApi.sendNotification(body).onSuccessWithoutBody {
            LocaleManager.updateUserPreferences {
                notificationActive = true
            }
        }
    }

    fun resendSignUpCode(): Flow<ApiEvent<String>> = safeCall {
        payrollApi.resendSignupOtp()
    }

    fun signUp(authDto: SignUpDto): Flow<ApiEvent<OAuth>> = safeCall {
        authApi.signup(authDto).onSuccess { response ->
            response.data?.apply {
                UserPreferencesHelper.storeOAuthInfo(this)
            }
            // Unlike login, the phone number and PHONE status are written even when the response
            // has no data.
            UserPreferencesHelper.storePhoneNumber(authDto.phoneNumber)
            UserPreferencesHelper.updateCustomerStatus(CustomerStateEnum.PHONE.state)
        }
    }

    fun verifySignUpCode(codeDto: SignupVerifyRequest): Flow<ApiEvent<OAuth>> = safeCall {
        payrollApi.verifySignupOtp(codeDto).onSuccess {
            // Updated Customer State
            UserPreferencesHelper.updateCustomerStatus(CustomerStateEnum.FRONT_DOCUMENT.state)
        }
    }
}

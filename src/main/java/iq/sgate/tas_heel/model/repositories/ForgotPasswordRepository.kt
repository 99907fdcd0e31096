/*
 * Runs the forgot-password flow through safeCall, so each call yields loading, then success or
 * failure events. Requesting a code saves the phone number and keeps the returned token under a
 * temporary key. Resending reads the phone number from LocaleManager preferences. Verifying the
 * code stores the returned OAuth info.
 */
package iq.sgate.tas_heel.model.repositories

import api.AuthApi
import app.api.ApiEvent
import extensions.onSuccess
import auth.dto.PasswordRequestDto
import auth.dto.PasswordVerifyDto
import iq.sgate.tas_heel.model.response.ForgotPasswordResponse
import iq.sgate.tas_heel.model.response.OAuth
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import kotlinx.coroutines.flow.Flow
import services.AuthServiceProvider
import locale.LocaleManager

class ForgotPasswordRepository : BaseRepository() {
    private val forgotPasswordApi: AuthApi = AuthServiceProvider.authApi()


    fun requestForgotPasswordCode(phoneNumber: String):
            Flow<ApiEvent<ForgotPasswordResponse>> =
        safeCall {
            val forgotPasswordRequest = PasswordRequestDto(phoneNumber)
            // Saved before the request is sent, so it stays stored even when the call fails.
            UserPreferencesHelper.storePhoneNumber(phoneNumber)
            forgotPasswordApi.forgetPassword(forgotPasswordRequest)
                .onSuccess {
                    // A null token is passed on, and putString with null removes the key in
                    // SharedPreferences.
                    saveTempToken(it.data?.token)
                }
        }


    fun resendForgotPasswordOtp(): Flow<ApiEvent<Any?>> =
        safeCall {
            val phoneNumber = LocaleManager.getPreferences().phoneNumber
            val forgotPasswordRequest = PasswordRequestDto(phoneNumber)
            forgotPasswordApi.resendOtp(forgotPasswordRequest)
        }

    fun saveTempToken(token: String?) {
        LocaleManager
            .sharedPreferences()
            .edit().putString(TempToken, token).apply()
    }

    fun verifyForgotPassword(passwordRequestDto: PasswordVerifyDto): Flow<ApiEvent<OAuth>>  =
        safeCall {
            forgotPasswordApi.verifyOtp(passwordRequestDto).onSuccess {
                it.data?.let { oauth ->
                    UserPreferencesHelper.storeOAuthInfo(oauth)
                }
            }
        }

    companion object {
        private const val TempToken = "temp_token"
    }
}

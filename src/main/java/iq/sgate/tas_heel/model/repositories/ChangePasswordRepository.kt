/*
 * Changes the password through the payroll API and, on a successful response, copies the returned
 * token into the stored OAuth preferences; the response is then returned so safeCall emits the
 * matching success or failure event.
 */
package iq.sgate.tas_heel.model.repositories

import app.api.ApiEvent
import api.PayrollApi
import auth.dto.PasswordChangeDto
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.OAuth
import kotlinx.coroutines.flow.Flow
import locale.LocaleManager

class ChangePasswordRepository : BaseRepository() {
    private val changePasswordApi: PayrollApi = NetworkFactory.createPayrollApi()

    fun changePassword(passwordChangeDto: PasswordChangeDto): Flow<ApiEvent<OAuth>> =
        safeCall {
            val response = changePasswordApi.updatePassword(passwordChangeDto)
            if (response.isSuccessful) {
                LocaleManager.updateUserPreferences {
                    val token = response.body()?.data?.token
                    // A null token keeps the old one, and a null oAuth drops the new one.
                    if (token != null) {
                        oAuth?.token = token
                    }
                }
            }
            response
        }
}

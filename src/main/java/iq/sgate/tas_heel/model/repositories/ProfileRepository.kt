/*
 * Loads and updates the user's profile and payroll status through the main and payroll APIs.
 * Successful results are written to stored preferences through
 * LocaleManager.updateUserPreferences: getProfile saves the returned user and payrollStatus saves
 * the mapped status. changePhoneNumber forwards the request's image, phone-number parts and full
 * number and keeps nothing locally.
 */
package iq.sgate.tas_heel.model.repositories

import app.api.ApiEvent
import app.dto.ChangePhoneNumberRequest
import extensions.onSuccess
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.PayrollStatusResponse
import iq.sgate.tas_heel.model.response.ProfileResponse
import locale.LocaleManager
import kotlinx.coroutines.flow.Flow

class ProfileRepository : BaseRepository() {
    private val profileApi = NetworkFactory.createMainApi()
    private val payrollApi = NetworkFactory.createPayrollApi()


    fun changePhoneNumber(changePhoneNumberDto: ChangePhoneNumberRequest): Flow<ApiEvent<*>> {
        return safeCall {
            profileApi.updatePhone(
                changePhoneNumberDto.image,
                changePhoneNumberDto.firstPart,
                changePhoneNumberDto.secondPart,
                changePhoneNumberDto.phoneNumber
            )

        }
    }

    fun getProfile(): Flow<ApiEvent<ProfileResponse>> {
        return safeCall {
            profileApi.getProfile().onSuccess { response ->
                LocaleManager.updateUserPreferences {
                    // If oAuth is null, nothing is saved. A response without data or user
                    // overwrites the stored user with null.
                    oAuth?.user = response.data?.user
                }


            }
        }

    }

    fun payrollStatus():Flow<ApiEvent<PayrollStatusResponse>>{

       return  safeCall {
            payrollApi.getPayrollStatus().onSuccess { response ->
                response.data?.let { data ->
                    LocaleManager.updateUserPreferences {
                        // Runs only when the response carries data, so a missing body leaves the
                        // stored status unchanged. The raw server status is converted with
                        // PayrollEnum.fromType.
                        payrollStatus = PayrollEnum.fromType(data.status)

                    }
                }

            }
        }
    }
}

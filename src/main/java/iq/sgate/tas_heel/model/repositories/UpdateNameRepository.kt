/*
 * Sends a name update to the main API and, only when the response succeeds, stores the new full
 * name in the local user preferences.
 */
package iq.sgate.tas_heel.model.repositories

import app.dto.UpdateNameDto
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper

class UpdateNameRepository: BaseRepository() {
    private val api = NetworkFactory.createMainApi()

    fun updateName(updateNameDto: UpdateNameDto)=safeCall {
        api.updateName(updateNameDto).also {
            if (it.isSuccessful){
                // Joins the four native name parts, first to surname, with single spaces.
                UserPreferencesHelper.updateUserName("${updateNameDto.firstNameNative} ${updateNameDto.middleNameNative} ${updateNameDto.lastNameNative} ${updateNameDto.surnameNative}")
            }
        }
    }
}

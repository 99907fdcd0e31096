/*
 * Wraps the identity-verification endpoints of two API clients, and each method returns the flow
 * built by safeCall. Two calls also save results on success: the status check stores the customer
 * state, and the facial upload sets the user state to HOME.
 */
package iq.sgate.tas_heel.model.repositories

import api.KycApi
import api.KycUploadApi
import app.api.ApiEvent
import app.dto.VerificationDto
import extensions.onSuccess
import okhttp3.MultipartBody
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.network.factory.NetworkFactory
import iq.sgate.tas_heel.model.response.customer.state.CustomerStateResponse
import iq.sgate.tas_heel.model.response.kyc.KycInstance
import iq.sgate.tas_heel.model.response.kyc.KycToken
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import kotlinx.coroutines.flow.Flow
import kyc.KycDocumentResponse
import locale.LocaleManager

/**
 * As an object, it creates both API clients once and every caller shares them.
 */
object KycRepository : BaseRepository() {
    private val kycApi: KycApi = NetworkFactory.createKycApi()

    private val documentApi: KycUploadApi = NetworkFactory.createKycUploadApi()


    fun getCustomerStatus(): Flow<ApiEvent<CustomerStateResponse>> = safeCall {
        kycApi.getIdentityStatus().onSuccess {
            // A null state returns early from the lambda and leaves the stored status unchanged.
            UserPreferencesHelper.updateCustomerStatus(it.data?.state ?: return@onSuccess)
        }
    }

    fun getKycToken(): Flow<ApiEvent<KycToken>> = safeCall {
        kycApi.getIdentityToken()
    }


    fun startVerification(
    ): Flow<ApiEvent<KycInstance>> = safeCall {
        kycApi.startIdentity()
    }

    fun uploadBackDocument(
        document: MultipartBody.Part
    ): Flow<ApiEvent<KycDocumentResponse>> = safeCall {
        documentApi.uploadBackDocument(document)
    }

    fun uploadFrontDocument(
        verificationDto: VerificationDto,
    ): Flow<ApiEvent<KycDocumentResponse>> = safeCall {
        // The front upload sends the image and type from the DTO, while the back upload takes a
        // multipart part that is already built.
        documentApi.uploadFrontDocument(verificationDto.image, verificationDto.type)
    }

    fun uploadImageForLivenessCheck(
        verificationDto: VerificationDto
    ): Flow<ApiEvent<KycDocumentResponse>> =
        safeCall {
            documentApi.uploadFacial(verificationDto.image).onSuccess {
                LocaleManager.updateUserPreferences { userStateEnum = CustomerStateEnum.HOME }
            }
        }

}

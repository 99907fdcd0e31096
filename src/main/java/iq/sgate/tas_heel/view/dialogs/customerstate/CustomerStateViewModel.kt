/*
 * Gives the customer's KYC state two ways: synchronously from the state stored in locale
 * preferences, or as a LiveData that emits every repository event of the customer-status request,
 * each wrapped in a ConsumableEvent. A success with a docType updates documentType, which callers
 * read later; until then it stays NATIONAL_ID.
 */
package iq.sgate.tas_heel.view.dialogs.customerstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.api.ApiEvent
import app.api.ConsumableEvent
import androidx.lifecycle.ViewModel
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.repositories.KycRepository
import iq.sgate.tas_heel.model.response.customer.state.CustomerStateResponse
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import locale.LocaleManager

class CustomerStateViewModel : ViewModel() {

    private val kycRepository: KycRepository = KycRepository
    var documentType: EnumDocumentType = EnumDocumentType.NATIONAL_ID

    /**
     * Returns the current customer state without making a network request.
     */
    fun getCurrentCustomerState(): CustomerStateEnum? = LocaleManager.getPreferences().userStateEnum

    /**
     * The liveData block collects only while observed, and each call returns a new LiveData, so
     * each call runs its own request.
     */
    fun checkState(): LiveData<ConsumableEvent<CustomerStateResponse>> = liveData {
        kycRepository.getCustomerStatus().collect { event ->
            if (event is ApiEvent.ApiSuccess) {
                // This is set before the emit, so an observer of this event already sees the new
                // documentType; a null docType keeps the previous value.
                event.value?.docType?.let { documentType = EnumDocumentType.fromDocType(it) }
            }
            emit(ConsumableEvent(event))
        }
    }
}

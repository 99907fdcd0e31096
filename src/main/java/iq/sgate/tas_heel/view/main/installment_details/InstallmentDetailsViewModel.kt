/*
 * Fetches the bill items of an installment group from InstallmentDetailsRepository on the IO
 * dispatcher. Each value the repository's flow emits is wrapped in a new ConsumableEvent and
 * posted to a LiveData, which the fragment observes read-only through bills.
 */
package iq.sgate.tas_heel.view.main.installment_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.InstallmentDetailsRepository
import iq.sgate.tas_heel.model.response.InstallmentItemsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InstallmentDetailsViewModel : ViewModel() {

    private val repository = InstallmentDetailsRepository()

    private val mutableBills = createLiveData<ConsumableEvent<InstallmentItemsResponse?>>()
    val bills: LiveData<ConsumableEvent<InstallmentItemsResponse?>> = mutableBills.asLiveData()

    /**
     * A null id is passed to the repository unchanged.
     */
    fun loadInstallmentBills(id: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getInstallmentDetails(id).collect {
                // postValue is used because collection runs on an IO thread.
                mutableBills.postValue(ConsumableEvent<InstallmentItemsResponse?>(it))
            }
        }
    }

}

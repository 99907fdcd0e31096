/*
 * Loads merchant details from two repositories and the user's payroll status, and turns a payroll
 * status into the resources used to display it. Each fetch collects a repository flow inside
 * viewModelScope and posts every emitted value, wrapped in a ConsumableEvent, to a private mutable
 * LiveData. That LiveData is exposed only as a read-only LiveData. livenessDtoLiveData holds an
 * OrderRequest written through setLivenessDto.
 */
package iq.sgate.tas_heel.view.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.dto.OrderRequest
import extensions.asLiveData
import extensions.createLiveData
import extensions.runDelayed
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.repositories.OnRatebRepository
import iq.sgate.tas_heel.model.repositories.ProfileRepository
import iq.sgate.tas_heel.model.repositories.ServicesRepository
import iq.sgate.tas_heel.model.response.MerchantDetailsResponse
import iq.sgate.tas_heel.model.response.OnRatebMerchantDetailsResponse
import iq.sgate.tas_heel.model.response.PayrollStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServicesViewModel : ViewModel() {

    private val servicesRepository = ServicesRepository()
    private val profileRepository = ProfileRepository()
    /**
     * Kept private so only this class can post; observers subscribe to merchantDetailsResult.
     */
    private val merchantDetailsEvents = createLiveData<ConsumableEvent<MerchantDetailsResponse>>()
    val merchantDetailsResult: LiveData<ConsumableEvent<MerchantDetailsResponse>> = merchantDetailsEvents.asLiveData()

    private val onRatebDetailsEvents = createLiveData<ConsumableEvent<OnRatebMerchantDetailsResponse>>()
    val onRatebDetailsResult: LiveData<ConsumableEvent<OnRatebMerchantDetailsResponse>> = onRatebDetailsEvents.asLiveData()

    val livenessDtoLiveData = createLiveData<OrderRequest>()

    private val payrollStatusEvents = MutableLiveData<ConsumableEvent<PayrollStatusResponse>>()
    val payrollStatusResult: LiveData<ConsumableEvent<PayrollStatusResponse>> = payrollStatusEvents.asLiveData()

    /**
     * Each call starts its own collector inside runDelayed(400); earlier collectors keep running
     * until viewModelScope is cancelled when the ViewModel is cleared.
     */
    fun fetchMerchantDetails(key: String) {
        runDelayed(400) {
            viewModelScope.launch(Dispatchers.IO) {
                servicesRepository.getMerchantDetails(key).collect {
                    // postValue is required here because collection runs on Dispatchers.IO; values
                    // posted faster than the main thread delivers them are coalesced, so only the
                    // latest reaches observers.
                    merchantDetailsEvents.postValue(ConsumableEvent(it))
                }
            }
        }
    }

    /**
     * Returns string, color and drawable resource ids in that order; for example WAITING gives
     * hint_waiting_payroll_otp, brand_waiting and ic_pending, while null falls to else and matches
     * NO_STATUS.
     */
    fun payrollStatusMapping(status: PayrollEnum?): Triple<Int, Int, Int> {

        return when (status) {
            PayrollEnum.NO_STATUS -> Triple(
                R.string.hint_not_connected_payroll,
                R.color.brand_warning,
                R.drawable.ic_rejected
            )

            PayrollEnum.REJECTED_BY_PAYROLL -> Triple(
                R.string.hint_rejected_department,
                R.color.brand_warning,
                R.drawable.ic_rejected
            )

            PayrollEnum.WAITING -> Triple(
                R.string.hint_waiting_payroll_otp,
                R.color.brand_waiting,
                R.drawable.ic_pending
            )

            PayrollEnum.CONFIRMED -> Triple(
                R.string.hint_connected_payroll,
                R.color.brand_success,
                R.drawable.ic_verified
            )

            else -> Triple(
                R.string.hint_not_connected_payroll,
                R.color.brand_warning,
                R.drawable.ic_rejected
            )

        }
    }
    fun fetchOnRatebMerchantDetails(key: String) {
        runDelayed(400) {
            viewModelScope.launch(Dispatchers.IO) {
                OnRatebRepository.merchantDetails(key).collect {
                    onRatebDetailsEvents.postValue(ConsumableEvent(it))
                }

            }
        }
    }

    /**
     * No dispatcher is given, so this coroutine runs on viewModelScope's main dispatcher, and
     * there is no runDelayed wrapper as in the merchant fetches.
     */
    fun fetchPayrollStatus() {
        viewModelScope.launch {
            profileRepository.payrollStatus().collect {
                payrollStatusEvents.postValue(ConsumableEvent(it))
            }
        }
    }

    fun setLivenessDto(livenessDto: OrderRequest){
        // Assigning value sets the LiveData synchronously, so callers must be on the main thread.
        livenessDtoLiveData.value = livenessDto
    }
}

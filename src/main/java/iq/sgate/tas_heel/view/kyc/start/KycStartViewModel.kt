package iq.sgate.tas_heel.view.kyc.start

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.api.AuthState
import extensions.asLiveData
import extensions.logDebug
import iq.sgate.tas_heel.model.repositories.KycRepository
import kotlinx.coroutines.launch
import acas.auth.InitCallback
import acas.auth.NorrilinInitializer
import credential.ErrorInfo
import y.a_2

class KycStartViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * notify other observers about auth states
     */
    private val state = MutableLiveData<AuthState>()

    val stateLiveData: LiveData<AuthState> get() = state.asLiveData()


    /**
     * Built once per view model; every initNorrilin call passes this same list.
     */
    private val norrilinCallbacks = listOf(a_2())


    /**
     * api call to fetch the KYC access token
     */
    fun getKycToken() {
        viewModelScope.launch {
            KycRepository.getKycToken().collect { state ->
                when (state) {
                    is ApiEvent.ApiFailure -> {
                        // postValue delivers on the main thread later; if several posts land
                        // before then, observers see only the last.
                        this@KycStartViewModel.state.postValue(AuthState.AuthStateFailure(state))
                    }
                    is ApiEvent.ApiLoading -> {
                    }
                    is ApiEvent.ApiSuccess -> {
                        // A missing value, token or accessToken still posts AuthStateToken,
                        // carrying null.
                        val token = state.value?.token?.accessToken
                        this@KycStartViewModel.state.postValue(AuthState.AuthStateToken(token))
                    }
                }
            }
        }
    }

    fun initNorrilin(token: String?, iNorrilinPackageCallback: InitCallback) {
        // runCatching also catches the NullPointerException from token!!, so a null token ends up
        // reported to the callback rather than thrown.
        val initState = runCatching {
            NorrilinInitializer
                .initialize(
                    "norrilin.config.xml",
                    token!!,
                    getApplication(),
                    norrilinCallbacks,
                    iNorrilinPackageCallback
                )
        }

        // Failures are logged and reported to the callback, so its screen does not wait forever.
        initState.onFailure { err ->
            "erro = ${err.message}".logDebug()
            iNorrilinPackageCallback.onError(listOf(ErrorInfo(-1, err.message)))
        }
    }

    fun startVerification() {
        viewModelScope.launch {
            KycRepository.startVerification().collect { state ->
                when (state) {
                    is ApiEvent.ApiFailure -> {
                        this@KycStartViewModel.state.postValue(AuthState.AuthStateFailure(state))
                    }
                    is ApiEvent.ApiLoading -> {
                    }
                    is ApiEvent.ApiSuccess -> {
                        // Success posts Idle rather than any response data.
                        this@KycStartViewModel.state.postValue(AuthState.AuthStateIdle.INSTANCE)
                    }
                }
            }
        }
    }
}

package iq.sgate.tas_heel.model.repositories

import app.api.ApiEvent
import app.phone.LogoutEvents
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.ErrorResponse
import iq.sgate.tas_heel.model.response.GenericApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import java.io.IOException
import retrofit2.Response

open class BaseRepository{
    // Helper to map an error into the string resource shown for an ApiEvent.ApiFailure
    private fun mapErrorToStringRes(error: Throwable): Int {
        return when (error) {
            is IOException -> R.string.error_internet_failure
            else -> R.string.error_service_failure
        }
    }

    /**
     * Parses the error body into ErrorResponse. A missing or non-JSON body throws, so the result
     * falls back to a string resource with no HTTP code.
     */
    private fun <T> Response<T>.toErrorResult(): ApiEvent.ApiFailure {
        return try {
            val errorBody = this.errorBody()?.string()
            val json = JSONObject(errorBody)
            val errorResponse = Gson().fromJson(json.toString(), ErrorResponse::class.java)
            ApiEvent.ApiFailure(errorResponse.message, 0, this.code())
        } catch (e: Throwable) {
            ApiEvent.ApiFailure(null, mapErrorToStringRes(e), 0)
        }
    }

    // Safe API call wrapper
    protected fun <T> safeCall(apiCall: suspend () -> Response<GenericApiResponse<T>>): Flow<ApiEvent<T>> = flow {
        emit(ApiEvent.ApiLoading.INSTANCE) // Emit loading state

        // Anything thrown by apiCall, including work a repository does inside its block, becomes
        // one failure event. The flow then ends with no success or error-body event.
        val response = try {
            apiCall() // Perform the API call
        } catch (e: Throwable) {
            Logger.d(e.message)
            emit(ApiEvent.ApiFailure(null, mapErrorToStringRes(e), 0)) // Emit resource ID for failure
            return@flow
        }

        if (response.isSuccessful) {
            Logger.d(response.code())
            // A successful response with no body still emits success, with null data.
            emit(ApiEvent.ApiSuccess(response.body()?.data, response.message())) // Emit success if response is valid
        } else {
            // Unauthorized: signal a logout before reporting the error
            if(response.code() == 401) {
                LogoutEvents.INSTANCE.emitLogout()
            }
            emit(response.toErrorResult()) // Emit error if response is invalid
        }
    }.flowOn(Dispatchers.IO) as Flow<ApiEvent<T>> // Ensure API calls are done on a background thread
}

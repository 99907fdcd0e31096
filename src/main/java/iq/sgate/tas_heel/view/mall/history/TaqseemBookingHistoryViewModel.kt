package iq.sgate.tas_heel.view.mall.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import iq.sgate.tas_heel.model.repositories.TaqseemMallRepository
import iq.sgate.tas_heel.model.response.mall.history.Data
import iq.sgate.tas_heel.model.response.mall.history.TaqseemMallHistoryResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.api.ApiEvent

class TaqseemBookingHistoryViewModel : ViewModel() {
    private val mutableResponse = MutableLiveData<ApiEvent<TaqseemMallHistoryResponse>>()
    /** Every row of the pages loaded so far, in page order. */
    val products = ArrayList<Data>()
    /**
     * The page to request next, starting at 1. It is null after the last page.
     */
    private var nextPage: Int? = 1
    private var loadJob: Job? = null

    fun loadNextPage() {
        // null means the last page has already been loaded
        val nextPage = nextPage ?: return
        // A page still loading is not asked for again, so no page is added twice or skipped.
        if (loadJob?.isActive == true) return
        loadJob = TaqseemMallRepository()
            .getBookedProducts(nextPage)
            .onEach {
                if (it is ApiEvent.ApiSuccess && it.value != null) {
                    products.addAll(it.value!!.data)
                    // The requested page is compared with meta.lastPage. With lastPage 3, a
                    // successful page 2 sets this to 3, and a successful page 3 sets it to null.
                    this.nextPage = if (this.nextPage == it.value!!.meta.lastPage) null
                    else it.value!!.meta.currentPage + 1
                }

                // Loading and failure events pass through unchanged and leave nextPage as it was,
                // so the same page is requested again next time.
                mutableResponse.postValue(it)
            }
            .launchIn(viewModelScope)
    }

    fun getResponseData(): MutableLiveData<ApiEvent<TaqseemMallHistoryResponse>> {
        return mutableResponse
    }


    /**
     * Clears the collected items and reloads from page 1.
     */
    fun reset() {
        // A page of the old list still loading would land in the new one: it is dropped.
        loadJob?.cancel()
        products.clear()
        nextPage = 1
        loadNextPage()
    }
}

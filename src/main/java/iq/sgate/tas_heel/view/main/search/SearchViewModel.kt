/*
 * Runs a search query against two repositories in turn and publishes each stage as LiveData:
 * merchant and OnRateb ApiEvents wrapped in ConsumableEvent, plus a per-tab result count.
 * submitQuery stores the text, resets the merchant repository and calls searchIfNeeded.
 * searchIfNeeded starts a coroutine only when the query is non-blank, no search is in progress and
 * the repository reports another page. The query and searchInProgress fields are shared between
 * callers and that coroutine.
 */
package iq.sgate.tas_heel.view.main.search

import app.api.ApiEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent.ApiSuccess
import app.api.ConsumableEvent
import api.SearchResultCount
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.model.repositories.OnRatebRepository
import iq.sgate.tas_heel.model.repositories.SearchRepository
import iq.sgate.tas_heel.model.response.SearchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    private val repository = SearchRepository()

    private var query: String? = null
    /**
     * True while the latest event from either collection is ApiLoading; while true, searchIfNeeded
     * returns without searching, which is why the coroutine checks the query again at its end.
     */
    private var searchInProgress: Boolean = false

    private val _merchantResults: MutableLiveData<ConsumableEvent<SearchResponse>> = createLiveData()
    val merchantResultsLive = _merchantResults.asLiveData()

    private val _onRatebResults: MutableLiveData<ConsumableEvent<SearchResponse>> = createLiveData()
    val onRatebResultsLive = _onRatebResults.asLiveData()

    private val _resultCount: MutableLiveData<SearchResultCount> = createLiveData()
    val resultCountLive = _resultCount.asLiveData()


    val isExhausted: Boolean
        get() = !repository.hasNextPage()


    fun clearRepository() {
        repository.reset()
    }

    fun searchIfNeeded() {
        if (!query.isNullOrBlank() && !searchInProgress && repository.hasNextPage()) {
            // Merchant results are collected first, then the OnRateb results
            viewModelScope.launch(Dispatchers.IO) {
                // The query is pinned here so both repositories search the same text even if
                // submitQuery replaces query while they run.
                val searched = query!!
                repository.search(searched)
                    .collect { event ->
                        ConsumableEvent(event).let { stateEvent ->
                            _merchantResults.postValue(stateEvent)
                            this@SearchViewModel.searchInProgress =
                                event is ApiEvent.ApiLoading
                        }
                        if (event is ApiSuccess) {
                            // The count is the size of the results list in this response, or 0
                            // when the value or list is null, e.g. five merchants give
                            // Merchant(5).
                            _resultCount.postValue(SearchResultCount.Merchant((event.value?.results?.size ?: 0)))
                        }

                    }

                OnRatebRepository.search(searched)
                    .collect { event ->
                        ConsumableEvent(event).let { stateEvent ->
                            _onRatebResults.postValue(stateEvent)
                            this@SearchViewModel.searchInProgress =
                                event is ApiEvent.ApiLoading
                        }
                        if (event is ApiSuccess) {
                            _resultCount.postValue(SearchResultCount.OnRateb((event.value?.results?.size ?: 0)))
                        }
                    }
                // A query typed while this search ran is searched now.
                if (query != searched) submitQuery(query.orEmpty())
            }
        }
    }

    fun submitQuery(query: String) {
        this.query = query
        clearRepository()
        // A blank query empties both result lists.
        if (query.isBlank()) {
            _merchantResults.postValue(ConsumableEvent(ApiSuccess(SearchResponse(), null)))
            _onRatebResults.postValue(ConsumableEvent(ApiSuccess(SearchResponse(), null)))
        }
        // With a blank query this does nothing, since searchIfNeeded requires non-blank text.
        searchIfNeeded()
    }


}

/*
 * Lists merchant search results from the activity-shared SearchViewModel. This is the same flow as
 * the sibling search fragment, but fed by a different LiveData. onViewCreated enables the notice,
 * attaches the adapter and then starts observing. Each event is handled in onSearchResult: a
 * failure is checked first, then a value. The adapter is attached before observing, so a result
 * arriving at once already has a list to fill.
 */
package iq.sgate.tas_heel.view.main.search.regular

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.api.ConsumableEvent
import extensions.hideKeyboard
import extensions.setupLinearAdapter
import app.search.SearchResultsAdapter
import app.ui.binding.SearchChildBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.SearchResponse
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.search.SearchViewModel

class RegularSearchFragment :
    BaseFragment<SearchChildBinding>(R.string.search) {

    /**
     * activityViewModels() shares this instance with the activity, so the search results come from
     * whatever search that shared model runs.
     */
    val searchViewModel: SearchViewModel by activityViewModels()

    val adapter = SearchResultsAdapter()

    private fun onSearchResult(event: ConsumableEvent<SearchResponse>?) {
        event?.consumeFailure()?.let {
            requireBinding().root.hideKeyboard()
            setNoticeEnabled(true)
            // After a failure the notice is forced on, whatever isExhausted says.
            showResultSnack(it)
        }
        event?.consumeValue()?.let {
            // After a value, the notice follows isExhausted instead of staying on.
            setNoticeEnabled(searchViewModel.isExhausted)
            adapter.setResults(it.results)
        }
    }

    override fun createBinding(container: ViewGroup?): SearchChildBinding {
        return SearchChildBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The notice is enabled here so an empty screen shows it until the first value decides.
        setNoticeEnabled(true)
        requireBinding().rv.apply {
            setupLinearAdapter(this@RegularSearchFragment.adapter)
        }
        // Observes merchantResultsLive; the other search fragment observes onRatebResultsLive.
        searchViewModel.merchantResultsLive.observeData(::onSearchResult)
    }

}

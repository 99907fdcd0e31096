/*
 * Drives a two-tab search screen: typed text is debounced and passed to the activity-scoped
 * SearchViewModel, whose result counts come back as badges on the tabs. The keyboard is shown once
 * the view is built and hidden when the fragment stops.
 */
package iq.sgate.tas_heel.view.main.search

import adapters.SearchPagerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import api.SearchResultCount
import app.ui.binding.SearchBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import extensions.hideKeyboard
import extensions.queryTextFlow
import extensions.runDelayed
import extensions.showKeyboard
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseFragment
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class SearchFragment : BaseFragment<SearchBinding>(R.string.search) {

    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with other
     * fragments of that activity that request it.
     */
    private val viewModel: SearchViewModel by activityViewModels()


    override fun createBinding(parent: ViewGroup?): SearchBinding {
        return SearchBinding.inflate(layoutInflater , parent , false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNoticeEnabled(true)


        requireBinding().viewPager.adapter = SearchPagerAdapter(this)

        // Connect TabLayout with ViewPager2
        TabLayoutMediator(requireBinding().tabs, requireBinding().viewPager) { tab, position ->
           setTabTitle(tab,position)
        }.attach()

        // Text is emitted only after 800 ms without change, and a repeat of the last emitted value
        // is dropped, so typing "ab" then quickly "abc" submits only "abc".
        requireBinding().searchInput
            .queryTextFlow()
            .debounce(800)
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { query -> onSearchTextChanged(query) }

        viewModel.resultCountLive.observeData { response ->
            updateBadges(response)
        }

        runDelayed {
            requireBinding().root.showKeyboard()
        }
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.text = getString(R.string.merchant_installments)
            1 -> tab.text = getString(R.string.fragment_installments_onRateb)
        }
    }


    /**
     * Blank text clears both badges and turns the notice on, but the query is still submitted so
     * the view model can empty its result lists.
     */
    private fun onSearchTextChanged(query: String) {
        if (query.isBlank()) {
            requireBinding().tabs.getTabAt(0)?.removeBadge()
            requireBinding().tabs.getTabAt(1)?.removeBadge()
        }
        viewModel.submitQuery(query)
        setNoticeEnabled(query.isBlank())


    }

    // Tab 0 shows the merchant count, tab 1 the OnRateb count
    private fun updateBadges(response: SearchResultCount) {
        requireBinding().tabs.getTabAt(1)?.getOrCreateBadge()?.backgroundColor = requireContext().getColor(R.color.brand_accent)
        requireBinding().tabs.getTabAt(0)?.getOrCreateBadge()?.backgroundColor = requireContext().getColor(R.color.brand_accent)

        // Only the tab named by the response gets a new number, e.g. Merchant(3) sets tab 0 to 3
        // and leaves tab 1's number as it was.
        when (response){
            is SearchResultCount.OnRateb ->requireBinding().tabs.getTabAt(1)?.getOrCreateBadge()?.number = response.count
            is SearchResultCount.Merchant ->requireBinding().tabs.getTabAt(0)?.getOrCreateBadge()?.number = response.count
        }
    }


    /**
     * Pairs with the delayed showKeyboard call in onViewCreated.
     */
    override fun onStop() {
        super.onStop()
        requireBinding().root.hideKeyboard()
    }
}

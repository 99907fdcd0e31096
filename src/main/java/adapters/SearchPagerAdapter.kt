/*
 * Supplies the two fragments of a ViewPager2 search screen.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import iq.sgate.tas_heel.view.main.search.onrateb.OnRatebSearchFragment
import iq.sgate.tas_heel.view.main.search.regular.RegularSearchFragment

/** The search pager's pages: 0 the merchants' results, 1 the on-rateb results. */
class SearchPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The page count is fixed, and createFragment maps 0 to RegularSearchFragment and every other
     * position to OnRatebSearchFragment.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) RegularSearchFragment() else OnRatebSearchFragment()
}

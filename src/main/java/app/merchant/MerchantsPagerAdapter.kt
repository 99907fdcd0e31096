/*
 * Supplies the two fragments of the merchants ViewPager2, which FragmentStateAdapter creates on
 * demand.
 */
package app.merchant

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import iq.sgate.tas_heel.view.main.merchants.onrateb.MerchantsOnRatebFragment
import iq.sgate.tas_heel.view.main.merchants.regular.MerchantsFragment

/** The merchants pager's pages: 0 the merchants, 1 the on-rateb merchants. */
class MerchantsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2

    /**
     * Any position other than 0 gives the on-rateb merchants page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) MerchantsFragment() else MerchantsOnRatebFragment()
}

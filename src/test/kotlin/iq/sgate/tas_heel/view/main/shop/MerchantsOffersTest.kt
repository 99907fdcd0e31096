/*
 * Drives MainActivity through the merchants, merchant search and offers screens, with every test
 * starting from launch() and a tile on the home screen. The private helpers chain together:
 * merchants() opens the tile and casts the shown fragment, list() picks the first ViewPager2 page
 * out of its child fragments, and names() reads the merchant names from that page's recycler. Data
 * comes back from the backend on real threads, while the main looper runs only when a helper idles
 * it. So each step waits on recycler counts or texts through waitFor before it asserts. The counts
 * and names asserted are the data expected from the backend for these screens.
 */
package iq.sgate.tas_heel.view.main.shop

import android.Manifest
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.ServicesEnum
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.main.merchants.MerchantsPagingFragment
import iq.sgate.tas_heel.view.main.merchants.onrateb.MerchantsOnRatebFragment
import iq.sgate.tas_heel.view.main.merchants.regular.MerchantsFragment
import iq.sgate.tas_heel.view.main.search.SearchFragment
import iq.sgate.tas_heel.view.main.search.onrateb.OnRatebSearchFragment
import iq.sgate.tas_heel.view.main.search.regular.RegularSearchFragment
import iq.sgate.tas_heel.view.main.stores.booked_offers.BookedOffersFragment
import iq.sgate.tas_heel.view.main.stores.offer_details.OfferDetailsFragment
import iq.sgate.tas_heel.view.main.stores.offers.OffersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Merchants with nearby mode, merchant search, offers, booking and booked offers */
class MerchantsOffersTest : ShopTestBase() {

    /**
     * The cast is unchecked, so if the tile opens any other screen the test fails here with a
     * ClassCastException.
     */
    private fun MainActivity.merchants(): MerchantsPagingFragment {
        openTile(ServicesEnum.MERCHANTS)
        return getCurrentFragment() as MerchantsPagingFragment
    }

    /**
     * "f0" is the tag ViewPager2's FragmentStateAdapter gives the page whose item id is 0, which
     * by default is the first tab. The page must already exist, or the cast of a null result
     * fails.
     */
    private fun MerchantsPagingFragment.list() = childFragmentManager.findFragmentByTag("f0") as MerchantsFragment

    /**
     * Reads through texts(), which lays the recycler out first, so the names cover every item the
     * adapter holds, in adapter order.
     */
    private fun MerchantsFragment.names() = requireBinding().rvMerchants.texts(R.id.merchant_name_txt)

    @Test
    fun merchantsPageThroughBothTabs() {
        val main = launch()
        val pager = main.merchants()
        // Seven merchants are present only after all three pages have loaded. Waiting on that
        // count, rather than on the first page, keeps the first-name check below from racing the
        // paging.
        waitFor("all three pages") { pager.list().requireBinding().rvMerchants.adapter!!.itemCount == 7 }
        assertEquals("Rafidain Electronics", pager.list().names().first())
        // Setting the pager item and settling lets ViewPager2 create the second page, which only
        // then exists under tag f1.
        pager.requireBinding().viewPager.currentItem = 1; settle()
        val onRateb = pager.childFragmentManager.findFragmentByTag("f1") as MerchantsOnRatebFragment
        waitFor("the on-rateb merchants") { onRateb.requireBinding().rvMerchants.adapter!!.itemCount == 4 }
    }

    @Test
    fun nearbyOnListsTheNearestFirstAndOffListsAllAgain() {
        // Both location permissions are granted before launch, so the nearby toggle goes on to
        // read the fix instead of showing the denied dialog checked in a later test.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val main = launch()
        gps(main, true, 30.51, 47.78) // Basra
        val pager = main.merchants()
        waitFor("the merchants") { pager.list().requireBinding().rvMerchants.adapter!!.itemCount == 7 }
        // The same menu item switches nearby mode on here and off again at the later click. With a
        // Basra fix, the list keeps all seven merchants but puts Basra Mobile Center first.
        shadowOf(main).clickMenuItem(R.id.nearMerchants)
        waitFor("the nearby merchants, nearest first", state = { pager.list().names() }) { pager.list().names().let { it.size == 7 && it[0] == "Basra Mobile Center" } }
        // Going back and reopening the tile checks that nearby mode and the last fix survive
        // leaving the screen.
        main.onBackPressedDispatcher.onBackPressed(); settle()
        val again = main.merchants() // reopened in nearby mode: from the stored fix, not from 0.0/0.0
        waitFor("the nearby merchants again", state = { again.list().names() }) { again.list().names().let { it.size == 7 && it[0] == "Basra Mobile Center" } }
        shadowOf(main).clickMenuItem(R.id.nearMerchants)
        waitFor("all merchants again", state = { again.list().names() }) { again.list().names().let { it.size == 7 && it[0] == "Rafidain Electronics" } }
    }

    @Test
    fun nearbyWithoutPermissionOffersTheSettings() {
        val main = launch()
        // GPS is on but no permission was granted, so the permission check is what stops the
        // nearby request.
        gps(main, true)
        main.merchants()
        shadowOf(main).clickMenuItem(R.id.nearMerchants); settle()
        assertTrue(ShadowDialog.getLatestDialog().hasText(main.getString(R.string.msg_perm_location_denied)))
    }

    @Test
    fun nearbyWithGpsOffAsksToEnableIt() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val main = launch()
        // Permissions are granted here but the GPS provider is off, which isolates the prompt to
        // enable location.
        gps(main, false)
        main.merchants()
        shadowOf(main).clickMenuItem(R.id.nearMerchants); settle()
        assertTrue(ShadowDialog.getLatestDialog().hasText(main.getString(R.string.msg_enable_location)))
    }

    @Test
    fun searchFillsBothTabsWithCountsAndABlankQueryEmptiesThem() {
        val main = launch()
        main.merchants()
        shadowOf(main).clickMenuItem(R.id.search); settle()
        val search = main.getCurrentFragment() as SearchFragment
        // setQuery with submit false only changes the text, so the search here is started by the
        // text change, not by a submit.
        search.requireBinding().searchInput.setQuery("Basra", false)
        val regular = { search.childFragmentManager.findFragmentByTag("f0") as RegularSearchFragment }
        // Both counts are expected to land together, so the test waits on the second tab's badge
        // and then asserts the first tab's badge directly.
        waitFor("both counts") { search.requireBinding().tabs.getTabAt(1)!!.badge?.number == 1 }
        assertEquals(1, search.requireBinding().tabs.getTabAt(0)!!.badge!!.number)
        assertEquals(listOf("Basra Mobile Center"), regular().requireBinding().rv.texts(R.id.merchant_name_txt))
        search.requireBinding().viewPager.currentItem = 1; settle()
        val onRateb = search.childFragmentManager.findFragmentByTag("f1") as OnRatebSearchFragment
        assertEquals(listOf("Basra Optics"), onRateb.requireBinding().rv.texts(R.id.merchant_name_txt))

        // A blank query must empty both result lists and remove the first tab's badge entirely,
        // not set it to zero.
        search.requireBinding().searchInput.setQuery("", false)
        waitFor("emptied") { onRateb.adapter.itemCount == 0 && regular().adapter.itemCount == 0 }
        assertNull(search.requireBinding().tabs.getTabAt(0)!!.badge)
    }

    @Test
    fun aQueryTypedWhileASearchRunsIsSearchedAfterIt() {
        val main = launch()
        main.merchants()
        shadowOf(main).clickMenuItem(R.id.search); settle()
        val search = main.getCurrentFragment() as SearchFragment
        val regular = { (search.childFragmentManager.findFragmentByTag("f0") as RegularSearchFragment).requireBinding().rv.texts(R.id.merchant_name_txt) }
        // The hold is taken before typing, so the Basra search is still waiting for its answer
        // when Mosul is typed. It is released at countDown below.
        val held = backend.hold()
        search.requireBinding().searchInput.setQuery("Basra", false); settle(); settle()
        Thread.sleep(300) // the search has started and waits for its answer
        search.requireBinding().searchInput.setQuery("Mosul", false); settle(); settle()
        held.countDown()
        // Only the Mosul results may show at the end, so a late Basra answer must not replace
        // them.
        waitFor("the later query's results", state = regular) { regular() == listOf("Mosul Electronics") }
    }

    /**
     * Waits for both pages of offers, five rows in all, then taps one row and returns the details
     * screen it opens. In these tests, position 1 is a bookable offer and position 3 a fully
     * booked one.
     */
    private fun MainActivity.openOffer(position: Int): OfferDetailsFragment {
        openTile(ServicesEnum.OFFERS)
        val offers = getCurrentFragment() as OffersFragment
        waitFor("both pages of offers") { offers.requireBinding().rvBookings.adapter!!.itemCount == 5 }
        offers.requireBinding().rvBookings.tap(position)
        return getCurrentFragment() as OfferDetailsFragment
    }

    @Test
    fun offerDetailsBookAndTheBookingIsListed() {
        val main = launch()
        val details = main.openOffer(1)
        assertEquals("Bedroom set", details.requireBinding().titleTxt.text.toString())
        assertEquals(2, details.requireBinding().rvProducts.adapter!!.itemCount)
        details.requireBinding().inputDescription.editText!!.setText("Delivery to Adhamiya")
        // The booking click shows a MaterialDialog. Its positive button confirms the booking,
        // after which the app moves to the booked offers screen by itself.
        details.requireBinding().bookingButton.performClick(); settle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitFor("the booked offers") { main.getCurrentFragment() is BookedOffersFragment }
        val booked = main.getCurrentFragment() as BookedOffersFragment
        waitFor("the booking") { booked.requireBinding().rvBookings.adapter!!.itemCount == 1 }
        assertEquals(listOf("Bedroom set"), booked.requireBinding().rvBookings.texts(R.id.title_txt))
    }

    @Test
    fun anOfferThatCannotBeBookedHidesBooking() {
        val main = launch()
        val details = main.openOffer(3)
        // The wait uses != VISIBLE, so either GONE or INVISIBLE ends it.
        waitFor("hidden") { details.requireBinding().bookingButton.visibility != View.VISIBLE }
        assertEquals("This offer is fully booked", details.requireBinding().canBookTxt.text.toString())
        // isShown also checks the view's ancestors, so this proves the text is on screen, not only
        // flagged visible.
        assertTrue(details.requireBinding().canBookTxt.isShown)
        assertFalse(details.requireBinding().bookingButton.isShown)
    }
}

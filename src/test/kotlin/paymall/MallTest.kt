/*
 * Robolectric tests that walk the mall feature the way a user reaches it. openMall points the mall
 * page at the backend's URL, launches the main screen, taps the mall tile and builds
 * TaqseemServicesActivity from the intent that tap started. The extension properties read the nav
 * host, its current destination and the page it shows, so assertions see the screen state after
 * settle has let pending work run. Product pages are opened by calling the web view's JavaScript
 * bridge directly, orders pass through the selfie dialog with a capture handed in, and bookings
 * are read back from the backend with call. Every test starts with openMall, because it sets the
 * URL before anything loads.
 */
package paymall

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.ServicesEnum
import iq.sgate.tas_heel.view.dialogs.SelfieLivenessDialog
import iq.sgate.tas_heel.view.main.home.ServicesFragment
import iq.sgate.tas_heel.view.mall.TaqseemMallWebFragment
import iq.sgate.tas_heel.view.mall.TaqseemServicesActivity
import iq.sgate.tas_heel.view.mall.history.TaqseemBookingHistoryFragment
import iq.sgate.tas_heel.view.mall.history.TaqseemBookingHistoryViewModel
import iq.sgate.tas_heel.view.mall.product.TaqseemMallProductFragment
import iq.sgate.tas_heel.view.mall.product.TaqseemMallViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import iq.sgate.tas_heel.TestKit.backend
import iq.sgate.tas_heel.TestKit.book
import iq.sgate.tas_heel.TestKit.call
import iq.sgate.tas_heel.TestKit.handCapture
import iq.sgate.tas_heel.TestKit.homeUser
import iq.sgate.tas_heel.TestKit.launchMain
import iq.sgate.tas_heel.TestKit.layOut
import iq.sgate.tas_heel.TestKit.pull
import iq.sgate.tas_heel.TestKit.runCamera
import iq.sgate.tas_heel.TestKit.settle
import iq.sgate.tas_heel.TestKit.tap
import iq.sgate.tas_heel.TestKit.waitFor

/** The mall container, mall site, product booking and booking history, from the home tile, against the stand-in */
@RunWith(RobolectricTestRunner::class)
class MallTest {

    /** The home tile's intent, started as the app starts it, with the mall site at the stand-in */
    private fun openMall(): TaqseemServicesActivity {
        homeUser()
        // MALL_URL is a static the web page reads when it loads, so it must be set before the
        // activity is built. The reload test checks that the web view loaded exactly this URL.
        TaqseemMallWebFragment.MALL_URL = backend.mallUrl()
        val main = launchMain()
        (main.getCurrentFragment() as ServicesFragment).requireBinding().rvServices.tap(ServicesEnum.TAQSEEM_MALL.ordinal)
        // Robolectric records the started intent without launching it. nextStartedActivity takes
        // that intent, and the activity is built from it, so it receives whatever the tile put in.
        val intent = shadowOf(main).nextStartedActivity
        // setup drives the activity through create, start and resume. settle runs before the
        // activity is returned, so the first page has been shown.
        return Robolectric.buildActivity(TaqseemServicesActivity::class.java, intent).setup().get().also { settle() }
    }

    private val TaqseemServicesActivity.host get() = supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment)!!
    /**
     * This is the id of the nav graph entry now shown, which tests compare with ids such as
     * R.id.mallWebFragment.
     */
    private val TaqseemServicesActivity.destination get() = host.findNavController().currentDestination!!.id
    /**
     * primaryNavigationFragment is the page the nav host currently shows. Casting it to a page
     * type throws when a different page is on top.
     */
    private val TaqseemServicesActivity.page get() = host.childFragmentManager.primaryNavigationFragment!!
    private val TaqseemServicesActivity.web get() = (page as TaqseemMallWebFragment).requireBinding().webView

    /** What the mall page's link does: product.show(id) through the JS bridge */
    private fun TaqseemServicesActivity.tapProduct(id: String) {
        // The object registered under the JavaScript name product is fetched, and its show method
        // is called by reflection. isAccessible is set so that a non-public class can still be
        // invoked.
        val bridge = shadowOf(web).getJavascriptInterface("product")
        bridge.javaClass.getMethod("show", String::class.java).apply { isAccessible = true }.invoke(bridge, id)
        settle()
    }

    private fun TaqseemServicesActivity.productPage(id: String): TaqseemMallProductFragment {
        tapProduct(id)
        val page = page as TaqseemMallProductFragment
        // The page is handed back only once the order button is enabled, so callers can click it
        // straight away.
        waitFor { page.requireBinding().orderButton.isEnabled }
        return page
    }

    /** The face SDK sits behind its refused licence check: the capture it would return is handed to the dialog */
    private fun TaqseemMallProductFragment.orderWithSelfie() {
        // Clicking order shows the selfie dialog as a child fragment tagged with its class name,
        // which is how the next line finds it.
        requireBinding().orderButton.performClick(); settle()
        (childFragmentManager.findFragmentByTag(SelfieLivenessDialog::class.java.name) as SelfieLivenessDialog).getBinding().startButton.performClick()
        handCapture(requireActivity())
    }

    /**
     * Returns null when the window holds no snackbar text view; the repeat-booking test relies on
     * this.
     */
    private fun TaqseemServicesActivity.snackbar() =
        window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /**
     * Reads page 1 of bookings and returns the ids in response order. The pattern matches only ids
     * of the form P- followed by one digit, so P-1 booked twice yields two entries.
     */
    private fun bookings() = Regex("\"id\":\"(P-\\d)\"").findAll(call("v1.0/bookings?page=1")).map { it.groupValues[1] }.toList()

    @Test
    fun mallOpensAtTheSiteUpPopsAndFinishesAtTheStart() {
        // Up from a product returns to the mall page. Up again from the mall page finishes the
        // activity instead of navigating.
        val mall = openMall()
        assertEquals(R.id.mallWebFragment, mall.destination)
        mall.tapProduct("P-1")
        assertEquals(R.id.productSummaryFragment, mall.destination)
        shadowOf(mall).clickMenuItem(android.R.id.home); settle()
        assertEquals(R.id.mallWebFragment, mall.destination)
        assertFalse(mall.isFinishing)
        shadowOf(mall).clickMenuItem(android.R.id.home); settle()
        assertTrue(mall.isFinishing)
    }

    @Test
    fun mallSiteLoadsTheSettingOpensTheTappedProductAndReloadsOnPull() {
        val mall = openMall()
        // lastLoadedUrl matching the URL from openMall shows the page loaded that setting on
        // start.
        assertEquals(backend.mallUrl(), shadowOf(mall.web).lastLoadedUrl)
        (mall.page as TaqseemMallWebFragment).requireBinding().swipeRefresh.pull()
        // A pull on the swipe layout causes exactly one reload of the web view.
        assertEquals(1, shadowOf(mall.web).reloadInvocations)
        // Opening P-2 shows the name Laptop Pro 14. The history test later uses this name to
        // identify the row for P-2.
        val product = mall.productPage("P-2").requireBinding()
        assertEquals("Laptop Pro 14", product.productName.text.toString())
    }

    @Test
    fun bridgeIgnoresPagesOfAnotherHost() {
        val mall = openMall()
        // Once the web view's URL is on another host, the bridge call must do nothing, so the mall
        // page stays the destination.
        mall.web.loadUrl("https://elsewhere.example/mall")
        mall.tapProduct("P-1")
        assertEquals(R.id.mallWebFragment, mall.destination)
    }

    @Test
    fun productShowsItsDetailsAndEachOrderBooksIt() {
        val mall = openMall()
        val page = mall.productPage("P-1")
        val b = page.requireBinding()
        assertEquals("Smartphone X", b.productName.text.toString())
        assertEquals("450,000 IQD", b.productPrice.text.toString())
        assertEquals("6", b.installmentsNo.text.toString())
        assertEquals("6.5in screen, 128 GB", b.description.text.toString())

        // The first order click and start press run the camera path without a capture handed in,
        // so the backend must list no bookings after it.
        b.orderButton.performClick(); settle()
        (page.childFragmentManager.findFragmentByTag(SelfieLivenessDialog::class.java.name) as SelfieLivenessDialog).getBinding().startButton.performClick()
        runCamera(mall) // the SDK's camera, behind its refused licence: nothing booked
        assertEquals(emptyList<String>(), bookings())
        // orderWithSelfie repeats the order click and the start press and hands in a capture,
        // which books P-1.
        page.orderWithSelfie()
        waitFor { bookings() == listOf("P-1") }
        page.orderWithSelfie() // the same dialog again: the second capture books too
        waitFor { bookings() == listOf("P-1", "P-1") }

        // the next product's page starts without the last product's booking result
        val vm = ViewModelProvider(mall)[TaqseemMallViewModel::class.java]
        // Waiting for the success snackbar ensures the booking result was set before leaving. The
        // null check after opening P-3 then tests a reset, not a result that never arrived.
        waitFor { mall.snackbar() == mall.getString(R.string.booking_success) }
        mall.onBackPressedDispatcher.onBackPressed(); settle()
        mall.tapProduct("P-3")
        assertNull(vm.bookingResult.value)
        // The shown name differs from P-1's, so the page now displays the next product.
        assertNotEquals("Smartphone X", (mall.page as TaqseemMallProductFragment).requireBinding().productName.text.toString())
    }

    @Test
    fun productPageShownAgainDoesNotRepeatTheLastBooking() {
        val mall = openMall()
        val page = mall.productPage("P-1")
        page.orderWithSelfie()
        waitFor { mall.snackbar() == mall.getString(R.string.booking_success) }
        settle(5000) // the snackbar times out
        // Detaching and attaching with commitNow recreates the fragment's view at once. The
        // recreated view must not replay the earlier booking result as a new snackbar.
        page.parentFragmentManager.beginTransaction().detach(page).commitNow() // the view is recreated
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        waitFor { page.requireBinding().orderButton.isEnabled }
        // A null snackbar text means no snackbar is showing after the view was recreated.
        assertNull(mall.snackbar())
    }

    @Test
    fun historyFromTheMenuPagesWithoutRepeatsAndRefreshes() {
        val mall = openMall()
        // Four bookings are made directly, P-1 twice, which is one more than the three rows that
        // page 1 holds.
        listOf("P-1", "P-2", "P-3", "P-1").forEach(::book)
        shadowOf(mall).clickMenuItem(R.id.bookingHistoryFragment); settle()
        val page = mall.page as TaqseemBookingHistoryFragment
        val b = page.requireBinding()
        // The same adapter reference is kept across refreshes, and its itemCount is what each wait
        // reads.
        val rows = b.history.adapter!!
        waitFor { rows.itemCount == 3 } // page 1
        val vm = ViewModelProvider(mall)[TaqseemBookingHistoryViewModel::class.java]
        vm.loadNextPage(); vm.loadNextPage() // the end-of-list trigger firing twice asks for page 2 once
        waitFor { rows.itemCount == 4 }
        // Settling another second and counting again checks that no extra page arrives late from
        // the doubled trigger.
        settle(1000)
        assertEquals(4, rows.itemCount)
        assertFalse(b.noData.isShown)
        b.swipe.pull()
        waitFor { rows.itemCount == 3 } // page 1 again, not added to the old rows
        assertFalse(b.swipe.isRefreshing)

        // Up returns to the mall page, so the booking below is made while history is hidden.
        // Reopening history from the menu must load page 1 afresh.
        shadowOf(mall).clickMenuItem(android.R.id.home); settle()
        book("P-2")
        shadowOf(mall).clickMenuItem(R.id.bookingHistoryFragment); settle()
        val again = (mall.page as TaqseemBookingHistoryFragment).requireBinding().history
        waitFor { again.adapter!!.itemCount == 3 } // reopened: page 1, the new booking first
        // layOut places the rows so that a view holder exists for position 0.
        again.layOut()
        val row = again.findViewHolderForAdapterPosition(0)!!.itemView
        // Laptop Pro 14 is P-2's name, so the first row is the booking just made.
        assertEquals("Laptop Pro 14", row.findViewById<TextView>(R.id.product_name)!!.text.toString())
        val status = row.findViewById<TextView>(R.id.status)!!
        assertEquals(mall.getString(R.string.pending), status.text.toString())
        // A pending booking shows the pending string in the brand_pending color.
        assertEquals(mall.getColor(R.color.brand_pending), status.currentTextColor)
    }
}

/*
 * Drives MainActivity through the TestKit helpers against the TestBackend server. Each test first
 * makes a fresh HOME user with homeUser(), launches the main screen and then taps tabs, tiles,
 * toolbar items and dialogs. It checks the fragment on top, the toolbar, stored preferences, or
 * the backend's own data read back with call(). settle() after each UI step lets queued
 * main-thread work run, while waitFor polls for results that arrive from network threads. The
 * phone counter in the companion gives every signed-up user a distinct number.
 */
package iq.sgate.tas_heel.view.main

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.dialog.ContactUsDialog
import auth.dto.SignUpDto
import auth.dto.SignupVerifyRequest
import iq.sgate.tas_heel.TestBackend
import iq.sgate.tas_heel.TestKit.call
import iq.sgate.tas_heel.TestKit.handCapture
import iq.sgate.tas_heel.TestKit.runCamera
import iq.sgate.tas_heel.TestKit.launchMain
import iq.sgate.tas_heel.TestKit.settle
import iq.sgate.tas_heel.TestKit.tap
import iq.sgate.tas_heel.TestKit.waitFor
import com.afollestad.materialdialogs.MaterialDialog
import com.budiyev.android.codescanner.CodeScanner
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.hasActionButton
import com.onesignal.PushFeed
import installments.ui.InstallmentsTabsFragment
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.enms.ServicesEnum
import iq.sgate.tas_heel.model.repositories.AuthRepository
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.auth.change_password.ChangePasswordFragment
import iq.sgate.tas_heel.view.dialogs.LanguageDialog
import iq.sgate.tas_heel.view.dialogs.LivenessDialog
import iq.sgate.tas_heel.view.dialogs.logout.LogoutDialog
import iq.sgate.tas_heel.view.main.home.ServicesFragment
import iq.sgate.tas_heel.view.main.merchants.MerchantsPagingFragment
import iq.sgate.tas_heel.view.main.notifications.NotificationsFragment
import iq.sgate.tas_heel.view.main.payroll.PayrollFragment
import iq.sgate.tas_heel.view.main.payslip.PayslipFragment
import iq.sgate.tas_heel.view.main.profile.ProfileFragment
import iq.sgate.tas_heel.view.main.qr.rateb.QrOnRatebFragment
import iq.sgate.tas_heel.view.main.qr.regular.QrFragment
import iq.sgate.tas_heel.view.main.stores.offers.OffersFragment
import iq.sgate.tas_heel.view.main.tickets.TicketsFragment
import iq.sgate.tas_heel.view.main.update_name.UpdateNameFragment
import iq.sgate.tas_heel.view.mall.TaqseemServicesActivity
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import locale.LocaleManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.CrispSupportFragment
import java.net.URL

/** The main screen's jobs, each through MainActivity as the app opens it for a HOME user of the backend stand-in */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * JUnit builds a new instance for each test, so the phone counter lives here to stay unique
     * across all tests of the class.
     */
    companion object {
        private val backend get() = TestBackend.use()
        /**
         * Each user gets "0" plus the next value: the first is 07802000000, the next 07802000001.
         */
        private var phones = 7802000000L
    }

    /**
     * The user is made by each test itself, which lets the push test set its player id before
     * signing up.
     */
    @Before
    fun setUp() {
        TestBackend.use()
        LocaleManager.clearUserPreferences()
    }

    // ---------------------------------------------------------------- plumbing

    /** Signs up and verifies through the app's repository, uploads the three KYC images to the stand-in, stores HOME */
    private fun homeUser() {
        // Uses the counter first, then increments it, so this user and the next never share a
        // number.
        val phone = "0" + phones++
        runBlocking {
            AuthRepository.signUp(SignUpDto(phone, "secret1", "secret1", null, null, null, 0x38, null)).toList()
            // The verification code is the one the backend last issued for this phone; the !!
            // fails the test if none was issued.
            AuthRepository.verifySignUpCode(SignupVerifyRequest(backend.lastCode(phone)!!)).toList()
        }
        // The boundary in the Content-Type header must match the delimiters in the body. The body
        // ends with the closing delimiter "--kyc-boundary--".
        val b = "kyc-boundary"
        // The same two-part body, document type NATIONAL_ID plus a small image part, goes to the
        // front, back and facial endpoints in that order.
        for (step in listOf("v2.0/auth/HttpIdentity/frontDocument", "v2.0/auth/HttpIdentity/backDocument", "v1.0/auth/HttpIdentity/facial"))
            call(step, "multipart/form-data; boundary=$b",
                "--$b\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\nNATIONAL_ID\r\n--$b\r\n" +
                    "Content-Disposition: form-data; name=\"image\"; filename=\"a.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nimg\r\n--$b--\r\n")
        // Stores the HOME state locally, so MainActivity opens with the state the backend now
        // holds for this user.
        UserPreferencesHelper.updateCustomerStatus(CustomerStateEnum.HOME.state)
    }

    private val MainActivity.current get() = getCurrentFragment()

    /**
     * Goes through the OnBackPressedDispatcher, so callbacks that fragments register run just as
     * on a system back.
     */
    private fun MainActivity.back() {
        onBackPressedDispatcher.onBackPressed(); settle()
    }

    /**
     * Checks the toolbar text and the up arrow; the arrow is shown when the DISPLAY_HOME_AS_UP bit
     * is set in displayOptions.
     */
    private fun MainActivity.assertTitle(title: Int, up: Boolean) {
        assertEquals(getString(title), supportActionBar!!.title)
        assertEquals(up, supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    /**
     * Casts the top fragment, so it throws if any page other than the services tab is showing.
     */
    private fun MainActivity.home() = (current as ServicesFragment).requireBinding()

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start, or null
     * when none is left.
     */
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity?.component?.className

    // ---------------------------------------------------------------- jobs

    @Test
    fun hostSwitchesTabsTitlesTheToolbarOpensSupportAndGoesBack() {
        homeUser()
        val main = launchMain()
        assertTrue(main.current is ServicesFragment)
        main.assertTitle(R.string.fragment_services, up = false)
        // Setting selectedItemId runs the navigation listener as a tap would.
        main.binding.bottomNavigation.selectedItemId = R.id.tab_profile; settle()
        assertTrue(main.current is ProfileFragment)
        main.assertTitle(R.string.fragment_profile, up = false)

        shadowOf(main).clickMenuItem(R.id.crisp_support); settle()
        val chat = main.current as CrispSupportFragment
        main.assertTitle(R.string.fragment_support, up = true)
        // The chat page address is the backend's chat URL followed by the website id string.
        val chatPage = shadowOf(chat.requireBinding().webView).lastLoadedUrl
        assertEquals(backend.chatUrl() + main.getString(R.string.main_crisp_website_id), chatPage)
        assertTrue(URL(chatPage).readText().contains("<form")) // the stand-in's chat, not an empty id's 404

        main.binding.bottomNavigation.selectedItemId = R.id.tab_profile; settle() // reselect: back to the tab's root
        assertTrue(main.current is ProfileFragment)
        shadowOf(main).clickMenuItem(R.id.crisp_support); settle()
        // android.R.id.home is the toolbar's up arrow; it pops the support page back to the tab's
        // root.
        shadowOf(main).clickMenuItem(android.R.id.home); settle() // up arrow
        assertTrue(main.current is ProfileFragment)

        // Going to notifications and back leaves profile as the root of a tab other than services,
        // which the back check below needs.
        main.binding.bottomNavigation.selectedItemId = R.id.tab_notification; settle()
        main.binding.bottomNavigation.selectedItemId = R.id.tab_profile; settle()
        main.back() // at a root: back to the services tab
        assertTrue(main.current is ServicesFragment)
        assertEquals(R.id.tab_services, main.binding.bottomNavigation.selectedItemId)
        assertFalse(main.isFinishing)
        // A second back at the services root finishes the activity.
        main.back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeServicesNeedConfirmedPayrollThenEachTileOpensItsScreen() {
        homeUser()
        val main = launchMain()
        val grid = main.home().rvServices
        // There is one tile per ServicesEnum value, and tap takes the ordinal as the adapter
        // position, so the grid order follows the enum order.
        assertEquals(ServicesEnum.values().size, grid.adapter!!.itemCount)

        // A new user has no payroll status, so a payroll-bound tile opens a dialog instead of its
        // screen.
        grid.tap(ServicesEnum.PAYSLIP.ordinal) // NO_STATUS: the connect dialog, OK leads to update name
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(main.current is ServicesFragment)
        dialog.getActionButton(WhichButton.POSITIVE).performClick(); settle()
        assertTrue(main.current is UpdateNameFragment)
        main.popToRoot(); settle()

        // With a waiting status the dialog offers no confirm button, and dismissing it leaves the
        // services page.
        LocaleManager.updateUserPreferences { payrollStatus = PayrollEnum.WAITING } // waiting: only cancel
        grid.tap(ServicesEnum.MERCHANTS.ordinal)
        val waiting = ShadowDialog.getLatestDialog() as MaterialDialog
        assertFalse(waiting.hasActionButton(WhichButton.POSITIVE))
        waiting.dismiss()
        assertTrue(main.current is ServicesFragment)

        // Still under WAITING: the mall tile starts TaqseemServicesActivity, so it does not depend
        // on the payroll status.
        grid.tap(ServicesEnum.TAQSEEM_MALL.ordinal) // the mall needs no payroll
        assertEquals(TaqseemServicesActivity::class.java.name, main.started())

        LocaleManager.updateUserPreferences { payrollStatus = PayrollEnum.CONFIRMED }
        // With a confirmed payroll each tile opens its fragment; popToRoot returns to the grid
        // before the next tap.
        mapOf(
            ServicesEnum.PURCHASE to QrFragment::class.java, ServicesEnum.INSTALLMENTS to InstallmentsTabsFragment::class.java,
            ServicesEnum.PAYSLIP to PayslipFragment::class.java, ServicesEnum.MERCHANTS to MerchantsPagingFragment::class.java,
            ServicesEnum.SUPPORT to TicketsFragment::class.java, ServicesEnum.OFFERS to OffersFragment::class.java,
            ServicesEnum.ON_RATEB to QrOnRatebFragment::class.java,
        ).forEach { (service, screen) ->
            grid.tap(service.ordinal)
            // The service name is the failure message, so a mismatch names the tile.
            assertEquals(service.name, screen, main.current!!.javaClass)
            main.popToRoot(); settle()
        }
    }

    @Test
    fun homeHeaderShowsEachStoredPayrollStatus() {
        homeUser()
        val main = launchMain()
        // Each row gives the stored status, the header text expected, and whether the connect
        // button shows; only NO_STATUS and REJECTED_BY_PAYROLL show it.
        listOf(
            Triple(PayrollEnum.NO_STATUS, R.string.hint_not_connected_payroll, true),
            Triple(PayrollEnum.WAITING, R.string.hint_waiting_payroll_otp, false),
            Triple(PayrollEnum.CONFIRMED, R.string.hint_connected_payroll, false),
            Triple(PayrollEnum.REJECTED_BY_PAYROLL, R.string.hint_rejected_department, true),
        ).forEach { (status, text, connect) ->
            LocaleManager.updateUserPreferences { payrollStatus = status }
            // The test sets notificationState after each stored change, so the header is redrawn
            // from the new status.
            main.mainViewModel.notificationState.value = Unit; settle()
            assertEquals(main.getString(text), main.home().payrollStatusTxt.text.toString())
            assertEquals(status.name, connect, main.home().connectBtn.isVisible)
        }
    }

    @Test
    fun homeRefreshesAnUnconfirmedStatusFromTheBackend() {
        homeUser()
        // The connect call and one status read put the backend's status ahead of the local WAITING
        // value set below.
        call("v1.0/payroll/connect", "application/json", """{"org_id":"D-11"}""")
        call("v1.0/payroll/status") // the stand-in confirms on the next read
        LocaleManager.updateUserPreferences { payrollStatus = PayrollEnum.WAITING }
        val main = launchMain()
        // The app has to fetch the status itself after launch; this polls until that fetch has
        // stored CONFIRMED.
        waitFor { UserPreferencesHelper.getPayrollStatus() == PayrollEnum.CONFIRMED }
        assertEquals(main.getString(R.string.hint_connected_payroll), main.home().payrollStatusTxt.text.toString())
        assertFalse(main.home().connectBtn.isVisible)
    }

    @Test
    fun notificationsListTwoRowStylesRefreshAndRouteTaps() {
        homeUser()
        val main = launchMain()
        main.binding.bottomNavigation.selectedItemId = R.id.tab_notification; settle()
        val page = main.current as NotificationsFragment
        main.assertTitle(R.string.fragment_notifications, up = false)
        val list = page.requireBinding()
        val adapter = list.rvNotifications.adapter!!
        // Seven rows load on a network thread; the two at positions 4 and 6 use the offer layout.
        waitFor { adapter.itemCount == 7 } // the stand-in's messages, types 0..6 in order
        assertFalse(list.noData.isVisible)
        assertEquals(listOf(4, 6), (0 until 7).filter { adapter.getItemViewType(it) == R.layout.item_notification_offer })

        // Rows route by type: 1 to payslip, 2 to installments, 5 to tickets, 6 to the mall
        // activity; type 0 opens nothing.
        list.rvNotifications.tap(1)
        assertTrue(main.current is PayslipFragment)
        main.popToRoot(); settle()
        list.rvNotifications.tap(2)
        assertTrue(main.current is InstallmentsTabsFragment)
        main.popToRoot(); settle()
        list.rvNotifications.tap(5)
        assertTrue(main.current is TicketsFragment)
        main.popToRoot(); settle()
        list.rvNotifications.tap(6)
        assertEquals(TaqseemServicesActivity::class.java.name, main.started())
        list.rvNotifications.tap(0) // payroll: no page
        assertTrue(main.current is NotificationsFragment)

        // a payroll answer adds a message on the stand-in; pull-to-refresh shows it
        call("v1.0/payroll/connect", "application/json", """{"org_id":"D-11"}"""); call("v1.0/payroll/status"); call("v1.0/payroll/status")
        // The listener field is private and runs only on a real drag, so the test reads it by
        // reflection and calls onRefresh directly as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(list.swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The payroll calls above added one message, so the reload gives eight rows, and the
        // spinner is off afterwards.
        waitFor { adapter.itemCount == 8 }
        assertFalse(list.swipe.isRefreshing)
    }

    @Test
    fun profileShowsTheUserAndOpensItsPages() {
        homeUser()
        // The backend stores the name before launch, so the profile call brings it.
        call("v1.0/customer/update/name", "application/json",
            """{"first_name_native":"Ali","middle_name_native":"Hassan","last_name_native":"Kareem","surname_native":"Saleh"}""")
        val main = launchMain()
        main.binding.bottomNavigation.selectedItemId = R.id.tab_profile; settle()
        val b = (main.current as ProfileFragment).requireBinding()
        // The profile joins the four native names with single spaces.
        waitFor { b.nameTxt.text.toString() == "Ali Hassan Kareem Saleh" } // the name the profile call brings
        assertEquals(main.getString(R.string.hint_not_connected_payroll), b.payrollStatusTxt.text.toString())
        assertTrue(b.changePhoneNumberBtn.isVisible)

        b.changePasswordBtn.performClick(); settle()
        // With true as the default, the check passes only if the argument is present and set to
        // false.
        assertFalse((main.current as ChangePasswordFragment).requireArguments().getBoolean("isForget", true))
        main.back()
        b.contactUsBtn.performClick(); settle()
        // Dialogs are looked up by the tag the app shows them under, their class name.
        assertNotNull(main.supportFragmentManager.findFragmentByTag(ContactUsDialog::class.java.name))
        b.languageBtn.performClick(); settle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag(LanguageDialog::class.java.name))
        b.shareBtn.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
        shadowOf(main).clickMenuItem(R.id.logout); settle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag(LogoutDialog::class.java.name))

        LocaleManager.updateUserPreferences { payrollStatus = PayrollEnum.WAITING }
        main.mainViewModel.notificationState.value = Unit; settle()
        // Under a WAITING status the change-phone button is hidden.
        assertFalse(b.changePhoneNumberBtn.isVisible)
    }

    @Test
    fun changePhoneScansTheQrAndTheFaceStepMovesTheNumberButNotToATakenOne() {
        homeUser()
        // The first user's number is kept to try a move onto a number that is already taken.
        val taken = UserPreferencesHelper.getUser()!!.phone // another account's number
        homeUser()
        val old = UserPreferencesHelper.getUser()!!.phone
        // A fresh number from the counter, which no user holds yet.
        val new = (phones++).toString()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = launchMain()
        main.binding.bottomNavigation.selectedItemId = R.id.tab_profile; settle()
        // Reads the phone the backend holds, at data.user.phone in the profile answer.
        fun phoneOnStandIn() = JSONObject(call("v1.0/customer/profile")).getJSONObject("data").getJSONObject("user").getString("phone")
        // Opens the scanner in change-phone mode and holds a code with the current number and the
        // target in secondPart. It then presses start on the face dialog that follows and returns
        // that dialog.
        fun scan(phone: String, to: String): LivenessDialog {
            (main.current as ProfileFragment).requireBinding().changePhoneNumberBtn.performClick(); settle()
            assertTrue((main.current as QrFragment).requireArguments().getBoolean("CHANGE_PHONE"))
            CodeScanner.holdInFrontOfCamera("""{"phoneNumber":"$phone","firstPart":"E-7","secondPart":"$to"}"""); settle()
            val face = main.supportFragmentManager.findFragmentByTag(LivenessDialog::class.java.name) as LivenessDialog
            face.getBinding().startButton.performClick()
            return face
        }

        val face = scan(old, new)
        // With the SDK camera the face step fails, so the backend keeps the old number.
        runCamera(main) // the SDK's camera, behind its refused licence: the number stays
        assertEquals(old, phoneOnStandIn())
        face.getBinding().startButton.performClick()
        // A handed-in capture passes the face step: the dialog closes and the backend holds the
        // new number.
        handCapture(main)
        waitFor { !face.isAdded }
        assertEquals(new, phoneOnStandIn())

        val refused = scan(new, taken)
        handCapture(main)
        // The move onto a taken number is refused; the error shows as a snackbar inside the
        // dialog's own window, and the dialog stays open.
        waitFor { refused.dialog!!.window!!.decorView.findViewById<TextView>(R.id.snackbar_text) != null } // 406
        assertTrue(refused.isAdded)
        assertEquals(new, phoneOnStandIn())
    }

    @Test
    fun updateNameBlankGoesToPayrollFilledSendsAndStoresTheName() {
        homeUser()
        val main = launchMain()
        // The header's connect button opens the name form.
        main.home().connectBtn.performClick(); settle()
        val form = (main.current as UpdateNameFragment).requireBinding()
        // A blank form skips sending and goes straight to the payroll page.
        form.connectButton.performClick(); settle()
        assertTrue(main.current is PayrollFragment)
        main.back()

        val names = listOf("Ali", "Hassan", "Kareem", "Saleh")
        // Fills the four fields in the order first, middle, last and surname.
        listOf(form.firstNameLayout, form.middleNameLayout, form.lastNameLayout, form.surnameLayout)
            .zip(names).forEach { (field, name) -> field.editText!!.setText(name) }
        form.connectButton.performClick()
        // The send runs on a network thread, and the payroll page opens only after it.
        waitFor { main.current is PayrollFragment }
        // The stored name is the four parts joined with spaces, as the profile shows it.
        assertEquals(names.joinToString(" "), UserPreferencesHelper.getUser()!!.name)
    }

    @Test
    fun pushRegistersTheIdThenHandlersUpdateThePayrollAndRoute() {
        // The player id is set before sign-up and launch, so the app can register it;
        // notificationActive turning true shows registration finished.
        PushFeed.setPlayerId("player-1")
        homeUser()
        val main = launchMain()
        waitFor { LocaleManager.getPreferences().notificationActive == true }

        // Type 1 is not a payroll push, so its status is ignored and the stored status stays
        // NO_STATUS.
        PushFeed.receive(JSONObject().put("type", 1).put("status", 3)) // not payroll: no change
        waitFor { PushFeed.completed != null }
        assertEquals(PayrollEnum.NO_STATUS, UserPreferencesHelper.getPayrollStatus())
        // A payroll push, type 0, with status 3 stores CONFIRMED and the header shows the
        // connected text.
        PushFeed.receive(JSONObject().put("type", 0).put("status", 3))
        waitFor { PushFeed.completed != null }
        assertEquals(PayrollEnum.CONFIRMED, UserPreferencesHelper.getPayrollStatus())
        assertEquals(main.getString(R.string.hint_connected_payroll), main.home().payrollStatusTxt.text.toString())

        // Opened pushes route by type: 2 to installments, 1 to payslip, 6 to the mall activity, 4
        // to the notifications tab; 5 stays on services.
        PushFeed.open(JSONObject().put("type", 2)); settle()
        assertTrue(main.current is InstallmentsTabsFragment)
        main.popToRoot(); settle()
        PushFeed.open(JSONObject().put("type", 1)); settle()
        assertTrue(main.current is PayslipFragment)
        main.popToRoot(); settle()
        PushFeed.open(JSONObject().put("type", 6)); settle()
        assertEquals(TaqseemServicesActivity::class.java.name, main.started())
        PushFeed.open(JSONObject().put("type", 5)); settle() // support: not routed
        assertTrue(main.current is ServicesFragment)
        PushFeed.open(JSONObject().put("type", 4)); settle()
        assertEquals(R.id.tab_notification, main.binding.bottomNavigation.selectedItemId)
        assertTrue(main.current is NotificationsFragment)
    }
}

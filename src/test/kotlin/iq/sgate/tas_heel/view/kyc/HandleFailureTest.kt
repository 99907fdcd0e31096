/*
 * Signs up through KycTestBase, opens KycActivity, takes its first page as a BasePagerFragment,
 * and hands handleFailure an ApiFailure with a chosen HTTP code. Idling the main looper then lets
 * dialogs and navigation run. Each test checks where that code sends the failure. 409 shows an
 * error sheet in the page's child manager. 429 shows one on the activity. 405 shows the
 * customer-state dialog. 406 shows the account-taken dialog. 500 shows the message in a snackbar.
 */
package iq.sgate.tas_heel.view.kyc

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.api.ApiEvent
import com.afollestad.materialdialogs.MaterialDialog
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.auth.AuthActivity
import iq.sgate.tas_heel.view.dialogs.customerstate.KycCustomerStateDialog
import iq.sgate.tas_heel.view.kyc.error.KycErrorDialog
import locale.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** BasePagerFragment.handleFailure's branches, on the page KycActivity opens first */
@RunWith(RobolectricTestRunner::class)
class HandleFailureTest : KycTestBase() {

    /**
     * The message defaults to "failed", and the second place of ApiFailure is 0.
     */
    private fun failOnWelcomePage(code: Int, message: String? = "failed"): Pair<KycActivity, BasePagerFragment<*>> {
        signUp()
        val kyc = openKyc().get()
        val page = page(kyc) as BasePagerFragment<*>
        page.handleFailure(ApiEvent.ApiFailure(message, 0, code))
        // Idling runs the fragment transactions and dialogs that handleFailure posted.
        shadowOf(Looper.getMainLooper()).idle()
        return kyc to page
    }

    @Test
    fun conflictShowsOneErrorSheetOnThePage() {
        val (kyc, page) = failOnWelcomePage(409)
        // A second 409 on the same page must not add a second sheet, and none is shown on the
        // activity.
        page.handleFailure(ApiEvent.ApiFailure("again", 0, 409))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.childFragmentManager.fragments.count { it is KycErrorDialog })
        assertNull(kyc.supportFragmentManager.findFragmentByTag(KycErrorDialog::class.java.name))
    }

    @Test
    fun tooManyRequestsShowsTheErrorSheetOnTheActivity() {
        val (kyc, _) = failOnWelcomePage(429)
        assertNotNull(kyc.supportFragmentManager.findFragmentByTag(KycErrorDialog::class.java.name))
    }

    @Test
    fun notAllowedChecksTheCustomerStateAgain() {
        val (kyc, _) = failOnWelcomePage(405)
        assertNotNull(kyc.supportFragmentManager.findFragmentByTag(KycCustomerStateDialog::class.java.name))
    }

    @Test
    fun accountTakenOffersToStartAgainFromTheLogin() {
        val (kyc, _) = failOnWelcomePage(406)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(kyc.getString(R.string.error_account_number_taken), dialog.requireViewById<TextView>(R.id.title).text.toString())
        // The title's parent must have a background.
        assertNotNull((dialog.requireViewById<View>(R.id.title).parent as View).background)
        // The positive button clears the stored OAuth token, starts AuthActivity alone and
        // finishes KYC.
        dialog.requireViewById<View>(R.id.positive_btn).performClick()
        assertNull(LocaleManager.getPreferences().oAuth)
        assertEquals(listOf(AuthActivity::class.java.name), startedActivities(kyc))
        assertTrue(kyc.isFinishing)
    }

    @Test
    fun anyOtherCodeShowsTheMessageInASnackbar() {
        val (kyc, _) = failOnWelcomePage(500, "Internal error")
        // The server's message is shown unchanged in the snackbar, with no error sheet.
        assertEquals("Internal error", snackbarText(kyc))
        assertNull(kyc.supportFragmentManager.findFragmentByTag(KycErrorDialog::class.java.name))
    }
}

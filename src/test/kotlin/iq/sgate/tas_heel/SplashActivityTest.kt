/*
 * Covers SplashActivity under Robolectric: routing by the stored customer state, what App.onCreate
 * sets up, and the dialog shown when Play services are missing. The shadow on
 * GoogleApiAvailability takes effect only because com.google.android.gms.common is an instrumented
 * package. Each test gets a fresh FakeAppUpdateManager, so the splash's update check runs against
 * the fake.
 */
package iq.sgate.tas_heel

import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import app.phone.AppUpdateHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import iq.sgate.tas_heel.app.App
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.view.auth.AuthActivity
import iq.sgate.tas_heel.view.kyc.KycActivity
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.splash.SplashActivity
import locale.LocaleManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class], instrumentedPackages = ["com.google.android.gms.common"])
class SplashActivityTest {

    @Before
    fun fakeUpdateManager() {
        AppUpdateHelper.appUpdateManager = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
    }

    /**
     * ShadowGoogleApiAvailability.result lives in a companion object, so a value set in one test
     * would carry into the tests after it in the same sandbox.
     */
    @After
    fun restorePlayServices() {
        ShadowGoogleApiAvailability.result = ConnectionResult.SUCCESS
    }

    /**
     * Stores the state and builds the splash. It then runs main-looper work that falls due within
     * 500 ms, checks that the splash is finishing, and returns the class name of the activity it
     * started, or null.
     */
    private fun routeFor(state: CustomerStateEnum?): String? {
        LocaleManager.updateUserPreferences { userStateEnum = state }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun splashRoutesByTheStoredCustomerState() {
        assertEquals(MainActivity::class.java.name, routeFor(CustomerStateEnum.HOME))
        // A null state and PHONE both lead to AuthActivity, and a document step such as
        // BACK_DOCUMENT leads to KycActivity.
        assertEquals(AuthActivity::class.java.name, routeFor(CustomerStateEnum.PHONE))
        assertEquals(AuthActivity::class.java.name, routeFor(null))
        assertEquals(KycActivity::class.java.name, routeFor(CustomerStateEnum.BACK_DOCUMENT))
    }

    @Test
    fun appFromTheManifestMakesTheChannelAndAppliesTheSavedLanguage() {
        val app = RuntimeEnvironment.getApplication() as App
        // The channel exists before the test touches App, so App.onCreate already ran when the
        // manifest application was created.
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(app.getString(R.string.notification_channel)))
        LocaleManager.updateUserPreferences { language = "ar" }
        LocaleManager.getPreferences().language = null // a new process holds only the saved store
        // onCreate runs again here, so the language must come from the saved preferences.
        app.onCreate()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Expects the Arabic resource for action_exit, which shows the saved language was applied
        // to the splash.
        assertEquals("خروج", splash.getString(R.string.action_exit))
    }

    @Test
    fun missingPlayServicesOffersOnlyExit() {
        ShadowGoogleApiAvailability.result = ConnectionResult.SERVICE_MISSING
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AppCompatAlertDialog
        // The positive button must be absent or hidden, which leaves no way to continue past the
        // dialog.
        assertNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf { it.visibility == android.view.View.VISIBLE })
        val exit = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(splash.getString(R.string.action_exit), exit.text.toString())
        exit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        // The splash finishes without starting any other activity.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}

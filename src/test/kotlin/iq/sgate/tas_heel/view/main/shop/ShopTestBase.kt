/*
 * Sets up every shop test. Before each test, a new phone number is signed up and verified against
 * the backend, the customer is marked HOME with a confirmed payroll, and launch() then opens
 * MainActivity. Robolectric's main looper is paused, so nothing posted to it runs until settle()
 * or waitFor() idles it. waitFor also sleeps in real time, so network answers from other threads
 * can land. The RecyclerView helpers lay a list out at a fixed size before reading or tapping its
 * rows, and gps() sets the fix that ShadowLocationServices replays to fused-location callers.
 */
package iq.sgate.tas_heel.view.main.shop

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import auth.dto.SignUpDto
import auth.dto.SignupVerifyRequest
import backend.BackendStandIn
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.enms.ServicesEnum
import iq.sgate.tas_heel.TestBackend
import iq.sgate.tas_heel.model.repositories.AuthRepository
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.main.home.ServicesFragment
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import locale.LocaleManager
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The device's fused location provider, which needs Google Play services (absent under Robolectric):
 * it answers a location request with the device's last GPS fix (the test sets it through Robolectric's
 * LocationManager), as the provider would.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                if (method.name == "requestLocationUpdates" && args[1] is LocationCallback) {
                    // The fix is read when the request is made, so gps() must run before the
                    // screen asks for updates. With no fix, nothing is posted and the callback
                    // never fires.
                    val fix = context.getSystemService(LocationManager::class.java)!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    // Posting to the caller's looper means the result arrives only when the test
                    // idles that looper, as settle and waitFor do.
                    if (fix != null) Handler(args[2] as Looper).post { (args[1] as LocationCallback).onLocationResult(LocationResult.create(listOf(fix))) }
                }
                // Every call, requestLocationUpdates included, returns null, so no Task object
                // comes back to the caller.
                null
            } as FusedLocationProviderClient
    }
}

/** MainActivity as the app opens it for a HOME user with a confirmed payroll, against the backend stand-in */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
abstract class ShopTestBase {
    /**
     * Resolved through TestBackend.use() on each read, the same call homeUser makes before signing
     * up.
     */
    protected val backend: BackendStandIn get() = TestBackend.use()
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun homeUser() {
        TestBackend.use()
        LocaleManager.clearUserPreferences()
        // Builds an 11-character number from "07" and a value between 600000000 and 699999998, so
        // tests rarely repeat a number. For example, nanoTime % 99_999_999 = 42 gives 07600000042.
        val phone = "07" + (600_000_000 + System.nanoTime() % 99_999_999)
        // runBlocking with toList collects each flow to its end. Sign-up therefore finishes before
        // verification, and both finish before the preferences are written.
        runBlocking {
            AuthRepository.signUp(SignUpDto(phone, "secret12", "secret12", null, null, null, 0x38, null)).toList()
            // Uses the code the backend recorded for this phone; !! fails the setup if none was
            // recorded.
            AuthRepository.verifySignUpCode(SignupVerifyRequest(backend.lastCode(phone)!!)).toList()
        }
        UserPreferencesHelper.updateCustomerStatus(CustomerStateEnum.HOME.state)
        LocaleManager.updateUserPreferences { payrollStatus = PayrollEnum.CONFIRMED }
    }

    /**
     * setup() takes the activity through create, start and resume, and settle then runs what those
     * steps posted.
     */
    protected fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /**
     * Advances the paused main looper's clock by 600 ms, running every task due in that window,
     * delayed ones included.
     */
    protected fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Runs the main looper (and its clock) until the condition holds; the network runs on real threads */
    protected fun waitFor(what: String, seconds: Long = 10, state: () -> Any? = { null }, condition: () -> Boolean) {
        // The deadline is wall-clock time, while each pass advances the looper's own clock by 50
        // ms. state is evaluated only to build the failure message.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what (${state()})" }
            // The real sleep gives network threads time to deliver before the looper runs again.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // A final settle runs whatever was posted alongside the awaited change, so asserts after
        // waitFor see a settled screen.
        settle()
    }

    /** Taps the home tile of this service */
    protected fun MainActivity.openTile(service: ServicesEnum) =
        (getCurrentFragment() as ServicesFragment).requireBinding().rvServices.tap(service.ordinal)

    protected fun RecyclerView.layOut() {
        // 1 shl 30 is MeasureSpec.EXACTLY, forcing a 1080 by 6000 pixel layout.
        // findViewHolderForAdapterPosition only finds rows this layout created, so a row below
        // that height makes the callers' !! throw.
        measure(1080 or (1 shl 30), 6000 or (1 shl 30)); layout(0, 0, 1080, 6000)
    }

    protected fun RecyclerView.tap(position: Int) {
        layOut()
        // settle runs the navigation or dialog that the click posts.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick(); settle()
    }

    protected fun RecyclerView.texts(id: Int): List<String> {
        layOut()
        // Rows are read in adapter order; a row whose view lacks the id throws.
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id)!!.text.toString() }
    }

    protected fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /** The device's GPS switch and fix, as the screen's context sees them */
    protected fun gps(context: Context, on: Boolean, lat: Double = 0.0, lng: Double = 0.0) {
        val manager = context.getSystemService(LocationManager::class.java)!!
        // The fix is stored even when GPS is switched off. With the default arguments, a fix
        // exists at 0.0, 0.0.
        shadowOf(manager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng })
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on)
    }

    /** The showing dialog that has a view with this id */
    protected fun dialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * Searches the whole window decor tree, so a title, message or custom view can match. The
     * view's full text must equal the given text.
     */
    protected fun Dialog.hasText(text: String) = window!!.decorView.hasText(text)

    protected fun <T : View> Dialog.view(id: Int): T = findViewById<T>(id)!!

    private fun View.hasText(text: String): Boolean =
        (this is TextView && this.text.toString() == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) })

    /** A GET on the stand-in as the signed-in user */
    protected fun get(path: String): String {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        // Sends the stored OAuth token as a Bearer header; the !! means this works only after
        // homeUser has signed in.
        c.setRequestProperty("Authorization", "Bearer " + LocaleManager.getPreferences().oAuth!!.token)
        // Reading inputStream throws an IOException on an error status, so a failing path fails
        // the test.
        return c.inputStream.bufferedReader().readText()
    }

    protected fun grantCamera() = grant(Manifest.permission.CAMERA)
}

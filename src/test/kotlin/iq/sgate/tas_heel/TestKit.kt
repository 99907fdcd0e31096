package iq.sgate.tas_heel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import auth.dto.SignUpDto
import auth.dto.SignupVerifyRequest
import backend.BackendStandIn
import camera.CameraActivity
import com.norrilin.acuantfacecapture.FaceCaptureActivity
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.repositories.AuthRepository
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.main.MainActivity
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import locale.LocaleManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Plumbing of the screen tests: one backend stand-in, a HOME user, the main looper */
object TestKit {
    val backend: BackendStandIn get() = TestBackend.use()
    private var phones = 7803000000L

    /** A signed-up, verified user of the stand-in, stored as HOME with the given payroll status */
    fun homeUser(payroll: PayrollEnum = PayrollEnum.CONFIRMED) {
        TestBackend.use()
        LocaleManager.clearUserPreferences()
        val phone = "0" + phones++
        runBlocking {
            AuthRepository.signUp(SignUpDto(phone, "secret12", "secret12", null, null, null, 0x38, null)).toList()
            AuthRepository.verifySignUpCode(SignupVerifyRequest(backend.lastCode(phone)!!)).toList()
        }
        UserPreferencesHelper.updateCustomerStatus(CustomerStateEnum.HOME.state)
        LocaleManager.updateUserPreferences { payrollStatus = payroll }
    }

    /** A call to the stand-in as the stored user: the response body (JSON or multipart body given as text) */
    fun call(path: String, type: String? = null, body: String? = null): String {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + LocaleManager.getPreferences().oAuth!!.token)
        if (body != null) {
            c.requestMethod = "POST"; c.doOutput = true
            c.setRequestProperty("Content-Type", type)
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        check(c.responseCode == 200) { "$path -> ${c.responseCode}" }
        return c.inputStream.bufferedReader().readText()
    }

    /** Books a product on the stand-in directly (a selfie part and the product id) */
    fun book(productId: String) {
        val b = "mall-boundary"
        call("v1.0/bookings", "multipart/form-data; boundary=$b",
            "--$b\r\nContent-Disposition: form-data; name=\"selfie\"; filename=\"s.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nimg\r\n" +
                "--$b\r\nContent-Disposition: form-data; name=\"product_id\"\r\n\r\n$productId\r\n--$b--\r\n")
    }

    fun settle(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        settle()
    }

    /** Runs the camera the screen started (the SDK's stand-in, behind the refused licence) and hands its answer back */
    fun runCamera(activity: Activity) {
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val camera = Robolectric.buildActivity(Class.forName(request.component!!.className) as Class<Activity>, request).create().get()
        shadowOf(activity).receiveResult(request, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        settle()
    }

    /** Hands the screen's camera request a JPEG as the SDK's camera would from behind its licence check: result 2 + "outputUrl" (face), else 1 + EXTRA_PATH */
    fun handCapture(activity: Activity) {
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "capture-${System.nanoTime()}.jpg")
        file.outputStream().use { Bitmap.createBitmap(1012, 638, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val face = request.component!!.className == FaceCaptureActivity::class.java.name
        shadowOf(activity).receiveResult(request, if (face) 2 else 1, Intent().putExtra(if (face) "outputUrl" else CameraActivity.EXTRA_PATH, file.path))
    }

    fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    fun RecyclerView.layOut() {
        measure(1080 or (1 shl 30), 6000 or (1 shl 30)); layout(0, 0, 1080, 6000)
    }

    fun RecyclerView.tap(position: Int) {
        layOut()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick(); settle()
    }

    fun SwipeRefreshLayout.pull() {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}

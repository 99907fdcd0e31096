package iq.sgate.tas_heel.view.kyc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.ApiEvent
import app.dto.VerificationDto
import auth.dto.SignUpDto
import auth.dto.SignupVerifyRequest
import backend.BackendStandIn
import camera.CameraActivity
import com.norrilin.acuantfacecapture.FaceCaptureActivity
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.TestBackend
import iq.sgate.tas_heel.model.dto.EnumWalkThrough
import iq.sgate.tas_heel.model.repositories.AuthRepository
import iq.sgate.tas_heel.model.repositories.KycRepository
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import iq.sgate.tas_heel.utilities.kyc.KycUtils
import iq.sgate.tas_heel.view.walkthrough.WalkThroughActivity
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import locale.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** KycActivity as the app opens it after sign-up, against the backend stand-in and the SDK's stand-in cameras */
abstract class KycTestBase {
    protected lateinit var backend: BackendStandIn
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun baseSetUp() {
        backend = TestBackend.use()
        LocaleManager.clearUserPreferences()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /** A new user signs up and enters the code, the app's way; the stand-in then expects the front document */
    protected fun signUp() {
        val phone = "07" + (700_000_000 + (System.nanoTime() % 99_999_999))
        runBlocking {
            AuthRepository.signUp(SignUpDto(phone, "secret12", "secret12", null, null, null, 0x38, null)).toList()
            AuthRepository.verifySignUpCode(SignupVerifyRequest(backend.lastCode(phone))).toList()
        }
    }

    protected fun uploadFront(type: EnumDocumentType) = runBlocking {
        KycRepository.uploadFrontDocument(VerificationDto().apply {
            image = KycUtils.createFormPart(jpeg(), "image")
            this.type = KycUtils.createTextPart(type.name)
        }).toList()
    }

    protected fun uploadBack() = runBlocking { KycRepository.uploadBackDocument(KycUtils.createFormPart(jpeg(), "image")!!).toList() }

    private fun jpeg() = File.createTempFile("side", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }

    /** KycActivity opened with a plain intent; the welcome walk-through it opens is finished with OK */
    protected fun openKyc(): ActivityController<KycActivity> {
        val controller = Robolectric.buildActivity(KycActivity::class.java, Intent(app, KycActivity::class.java)).setup()
        finishWalkThrough(controller.get(), EnumWalkThrough.WELCOME)
        return controller
    }

    protected fun finishWalkThrough(kyc: KycActivity, type: EnumWalkThrough) {
        val request = shadowOf(kyc).nextStartedActivityForResult.intent
        assertEquals(type, request.getSerializableExtra("WALK_THROUGH_TYPE"))
        shadowOf(kyc).receiveResult(request, Activity.RESULT_OK, null)
    }

    /** The customer state the stand-in holds */
    protected fun stateOnStandIn() = runBlocking { KycRepository.getCustomerStatus().toList().last() as ApiEvent.ApiSuccess }.value!!.state

    protected fun page(kyc: KycActivity): Fragment? = kyc.getCurrentFragment()

    protected fun click(kyc: KycActivity, id: Int) = page(kyc)!!.requireView().requireViewById<View>(id).performClick()

    protected fun snackbarText(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /** The screens started plainly, in start order (not the walk-through or the cameras, started for a result) */
    protected fun startedActivities(activity: Activity): List<String> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className ?: it.action!! }
            .filterNot { it in forResult }.toList().reversed()

    private val forResult = listOf(WalkThroughActivity::class.java.name, CameraActivity::class.java.name, FaceCaptureActivity::class.java.name)

    /** Runs the main looper (and the clock) until the condition holds; network and AsyncTask work runs on real threads */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}

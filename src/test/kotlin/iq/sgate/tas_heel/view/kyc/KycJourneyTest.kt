/*
 * Runs KycActivity's steps with KycTestBase helpers (signUp, openKyc, page, click,
 * finishWalkThrough, startedActivities) and TestKit's runCamera and handCapture for captures.
 * Routing is tested by calling navigateByCustomerState directly and checking the page shown and
 * stepView's current step. The server's record is read back with KycRepository.getCustomerStatus
 * or through a helper that returns the stored state name. The walkthrough, language and logout
 * tests drive WalkThroughActivity, LanguageDialog and LogoutDialog the same way, idling the main
 * looper after each click.
 */
package iq.sgate.tas_heel.view.kyc

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiEvent
import com.google.android.material.button.MaterialButton
import app.api.CustomerStateResult
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.TestKit.handCapture
import iq.sgate.tas_heel.TestKit.runCamera
import iq.sgate.tas_heel.model.dto.EnumWalkThrough
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.repositories.KycRepository
import iq.sgate.tas_heel.utilities.enums.EnumDocumentType
import iq.sgate.tas_heel.view.auth.AuthActivity
import iq.sgate.tas_heel.view.dialogs.LanguageDialog
import iq.sgate.tas_heel.view.dialogs.customerstate.KycCustomerStateDialog
import iq.sgate.tas_heel.view.dialogs.logout.LogoutDialog
import iq.sgate.tas_heel.view.kyc.document.KycBackDocumentFragment
import iq.sgate.tas_heel.view.kyc.document.KycDocumentFragment
import iq.sgate.tas_heel.view.kyc.document.KycFrontDocumentFragment
import iq.sgate.tas_heel.view.kyc.error.KycErrorDialog
import iq.sgate.tas_heel.view.kyc.verify.KycVerifyFragment
import iq.sgate.tas_heel.view.kyc.welcome.KycWelcomeFragment
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.walkthrough.WalkThroughActivity
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import locale.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The identity check's jobs, each from KycActivity as the app opens it after sign-up */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KycJourneyTest : KycTestBase() {

    @Test
    fun walkThroughAsksForTheCameraAndItsLastPageReturnsOk() {
        // With the camera denied, WalkThroughActivity asks for it on start.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val kyc = Robolectric.buildActivity(KycActivity::class.java).setup().get()
        // KycActivity starts the welcome walkthrough for a result as soon as it is set up. That
        // intent is reused to build WalkThroughActivity and to deliver results back.
        val request = shadowOf(kyc).nextStartedActivityForResult.intent
        assertEquals(EnumWalkThrough.WELCOME, request.getSerializableExtra(WalkThroughActivity.ARG_KEY_WALKTHROUGH_TYPE))
        val walk = Robolectric.buildActivity(WalkThroughActivity::class.java, request).setup().get()
        // The next button stays invisible until the last of the three pages.
        assertEquals(View.INVISIBLE, walk.requireViewById<View>(R.id.next_btn).visibility)
        assertEquals(3, walk.requireViewById<RecyclerView>(R.id.rv_items).adapter!!.itemCount)
        assertEquals(Manifest.permission.CAMERA, shadowOf(walk).lastRequestedPermission.requestedPermissions.single())

        // Feeding a denial back shows an AlertDialog, whose positive button opens this app's
        // settings page.
        walk.onRequestPermissionsResult(3000, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(walk).nextStartedActivity.action)

        val rv = walk.requireViewById<RecyclerView>(R.id.rv_items)
        rv.smoothScrollToPosition(2)
        // Two seconds of looper time let the smooth scroll reach page index 2, and the next button
        // then becomes visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, walk.requireViewById<View>(R.id.next_btn).visibility)
        walk.requireViewById<View>(R.id.next_btn).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(walk).resultCode)
        // RESULT_OK keeps KycActivity open, while RESULT_CANCELED finishes it.
        shadowOf(kyc).receiveResult(request, Activity.RESULT_OK, null)
        assertFalse(kyc.isFinishing)
        shadowOf(kyc).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertTrue(kyc.isFinishing)
    }

    @Test
    fun customerStateIsFetchedStoredAndRoutesThePages() {
        signUp()
        val kyc = openKyc().get()
        assertTrue(page(kyc) is KycWelcomeFragment)
        // A fresh sign-up opens on the welcome page at step 0.
        assertEquals(0, kyc.binding.stepView.currentStep)

        // The local state is set to PHONE so the dialog's result must come from the server: it
        // reports FRONT_DOCUMENT and stores it.
        LocaleManager.updateUserPreferences { userStateEnum = CustomerStateEnum.PHONE }
        var reported: CustomerStateResult? = null
        kyc.showDialogFragment(KycCustomerStateDialog().withResultCallback { result, _ -> reported = result })
        waitFor("the reported state") { reported != null }
        assertEquals(CustomerStateResult.CustomerStateSuccess(CustomerStateEnum.FRONT_DOCUMENT), reported)
        assertEquals(CustomerStateEnum.FRONT_DOCUMENT, LocaleManager.getPreferences().userStateEnum)

        // Each routed page shows its walkthrough first. The document step is step 1 and the face
        // step is step 2.
        kyc.navigateByCustomerState(CustomerStateEnum.FRONT_DOCUMENT, null)
        finishWalkThrough(kyc, EnumWalkThrough.DOCUMENT)
        waitFor("the document page") { page(kyc) is KycDocumentFragment }
        assertEquals(1, kyc.binding.stepView.currentStep)
        kyc.navigateByCustomerState(CustomerStateEnum.BACK_DOCUMENT, EnumDocumentType.CIVIL_ID)
        // BACK_DOCUMENT passes the document type to the page as the "DOCUMENT_TYPE" argument.
        assertEquals(EnumDocumentType.CIVIL_ID, page(kyc)!!.requireArguments().getSerializable("DOCUMENT_TYPE"))
        kyc.navigateByCustomerState(CustomerStateEnum.FACEMATCH, null)
        finishWalkThrough(kyc, EnumWalkThrough.FACE_MATCH)
        waitFor("the face page") { page(kyc) is KycVerifyFragment }
        assertEquals(2, kyc.binding.stepView.currentStep)
        kyc.navigateByCustomerState(CustomerStateEnum.ERROR, null)
        // ERROR puts the error sheet on the activity rather than opening a page.
        waitFor("the error sheet") { kyc.supportFragmentManager.findFragmentByTag(KycErrorDialog::class.java.name) != null }

        kyc.navigateByCustomerState(CustomerStateEnum.PHONE, null)
        kyc.navigateByCustomerState(CustomerStateEnum.HOME, null)
        // PHONE starts AuthActivity and HOME starts MainActivity, in that order, and KycActivity
        // finishes.
        assertEquals(listOf(AuthActivity::class.java.name, MainActivity::class.java.name), startedActivities(kyc))
        assertTrue(kyc.isFinishing)
    }

    @Test
    fun refusedSdkLicenceIsShownAndTheWelcomePageStays() {
        signUp()
        val kyc = openKyc().get()
        // Next on the welcome page opens the customer-state dialog. The server's "Invalid
        // credentials" reply closes it, shows the text in a snackbar and keeps the welcome page.
        click(kyc, R.id.next_btn)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(kyc.supportFragmentManager.findFragmentByTag(KycCustomerStateDialog::class.java.name))
        waitFor("the refusal") { snackbarText(kyc) != null }
        assertEquals("Invalid credentials", snackbarText(kyc))
        assertNull(kyc.supportFragmentManager.findFragmentByTag(KycCustomerStateDialog::class.java.name))
        assertTrue(page(kyc) is KycWelcomeFragment)
    }

    @Test
    fun chosenDocumentFrontIsCapturedAndUploadedWithItsType() {
        signUp()
        val kyc = openKyc().get()
        kyc.navigateByCustomerState(CustomerStateEnum.FRONT_DOCUMENT, null)
        finishWalkThrough(kyc, EnumWalkThrough.DOCUMENT)
        waitFor("the document page") { page(kyc) is KycDocumentFragment }
        click(kyc, R.id.driving_license_btn)
        // Picking the driving licence opens the front page straight away.
        assertTrue(page(kyc) is KycFrontDocumentFragment)
        click(kyc, R.id.start_btn)
        runCamera(kyc) // the SDK's camera, behind its refused licence: nothing uploaded
        // The server's state is still FrontDocument.
        assertEquals("FrontDocument", stateOnStandIn())
        click(kyc, R.id.start_btn)
        // A handed-in capture is uploaded. The back page then receives DRIVING_LICENSE, and the
        // server records that type and moves to BackDocument.
        handCapture(kyc)
        waitFor("the back page") { page(kyc) is KycBackDocumentFragment }
        assertEquals(EnumDocumentType.DRIVING_LICENSE, page(kyc)!!.requireArguments().getSerializable("DOCUMENT_TYPE"))
        val status = runBlocking { KycRepository.getCustomerStatus().toList().last() as ApiEvent.ApiSuccess }
        assertEquals("DRIVING_LICENSE", status.value!!.docType)
        assertEquals("BackDocument", status.value!!.state)
    }

    @Test
    fun backSideIsCroppedUploadedAndLeadsToTheFaceCheck() {
        signUp()
        // The front is uploaded beforehand, so the server accepts a back upload when the page is
        // opened directly.
        uploadFront(EnumDocumentType.CIVIL_ID)
        val kyc = openKyc().get()
        kyc.navigateByCustomerState(CustomerStateEnum.BACK_DOCUMENT, EnumDocumentType.CIVIL_ID)
        click(kyc, R.id.start_btn)
        runCamera(kyc) // the SDK's camera, behind its refused licence: nothing uploaded
        assertEquals("BackDocument", stateOnStandIn())
        click(kyc, R.id.start_btn)
        handCapture(kyc)
        waitFor("the face page") { page(kyc) is KycVerifyFragment }
        finishWalkThrough(kyc, EnumWalkThrough.FACE_MATCH)
        // Finishing the face walkthrough keeps KycActivity open on the face page.
        assertFalse(kyc.isFinishing)
    }

    @Test
    fun faceCheckUploadsTheFaceStoresHomeAndOpensMain() {
        signUp()
        // With both sides uploaded, LIVENESS routes to the face page.
        uploadFront(EnumDocumentType.NATIONAL_ID)
        uploadBack()
        val kyc = openKyc().get()
        kyc.navigateByCustomerState(CustomerStateEnum.LIVENESS, null)
        finishWalkThrough(kyc, EnumWalkThrough.FACE_MATCH)
        waitFor("the face page") { page(kyc) is KycVerifyFragment }
        click(kyc, R.id.next_btn)
        runCamera(kyc) // the SDK's camera, behind its refused licence: nothing uploaded
        assertEquals("Liveness", stateOnStandIn())
        assertFalse(kyc.isFinishing)
        click(kyc, R.id.next_btn)
        handCapture(kyc)
        // The face upload stores HOME and starts MainActivity alone before KYC finishes.
        waitFor("the end of KYC") { kyc.isFinishing }
        assertEquals(CustomerStateEnum.HOME, LocaleManager.getPreferences().userStateEnum)
        assertEquals(listOf(MainActivity::class.java.name), startedActivities(kyc))
    }

    @Test
    fun outOfOrderUploadListsTheServerMessagesAndRetryRestarts() {
        signUp()
        val kyc = openKyc().get()
        // No front was uploaded, so the server refuses this back capture.
        kyc.navigateByCustomerState(CustomerStateEnum.BACK_DOCUMENT, EnumDocumentType.NATIONAL_ID)
        val backPage = page(kyc)!!
        click(kyc, R.id.start_btn)
        handCapture(kyc)
        // The sheet belongs to the back page's child manager, not the activity's, and it lists one
        // server message.
        waitFor("the error sheet") { backPage.childFragmentManager.findFragmentByTag(KycErrorDialog::class.java.name) != null }
        val sheet = backPage.childFragmentManager.findFragmentByTag(KycErrorDialog::class.java.name) as KycErrorDialog
        val errors = sheet.requireView().requireViewById<RecyclerView>(R.id.errors)
        waitFor("the server's messages") { errors.adapter!!.itemCount == 1 }
        // Retry returns to the welcome page with "restart" set, which opens the customer-state
        // dialog again.
        sheet.requireView().requireViewById<View>(R.id.retry_btn).performClick()
        assertTrue(page(kyc) is KycWelcomeFragment)
        assertTrue(page(kyc)!!.requireArguments().getBoolean("restart"))
        waitFor("the customer-state dialog") { kyc.supportFragmentManager.findFragmentByTag(KycCustomerStateDialog::class.java.name) != null }
    }

    @Test
    fun languageDialogRecreatesInArabicAndTheMenuLogsOut() {
        signUp()
        val controller = openKyc()
        controller.get().showDialogFragment(LanguageDialog())
        shadowOf(Looper.getMainLooper()).idle()
        val language = controller.get().supportFragmentManager.findFragmentByTag(LanguageDialog::class.java.name)!!
        // With no language stored, the system option carries the selection icon.
        assertNotNull(language.requireView().requireViewById<MaterialButton>(R.id.system_btn).icon) // none stored: System
        language.requireView().requireViewById<View>(R.id.arabic_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ar", LocaleManager.getPreferences().language)
        // Choosing Arabic stores "ar" and recreates the activity, so the controller is asked again
        // for the new instance. Its locale is Arabic and its layout runs right to left.
        val kyc = controller.get()
        assertEquals("ar", kyc.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, kyc.window.decorView.layoutDirection)

        shadowOf(kyc).clickMenuItem(R.id.logout)
        shadowOf(Looper.getMainLooper()).idle()
        val logout = kyc.supportFragmentManager.findFragmentByTag(LogoutDialog::class.java.name)!!
        // The logout button's Arabic label shows that the recreated activity loaded the Arabic
        // resources.
        assertEquals("تسجيل الخروج", logout.requireView().requireViewById<MaterialButton>(R.id.logout_btn).text.toString())
        logout.requireView().requireViewById<View>(R.id.logout_btn).performClick()
        // Logging out clears the stored token and starts AuthActivity as KycActivity finishes.
        waitFor("the logout") { kyc.isFinishing }
        assertNull(LocaleManager.getPreferences().oAuth)
        assertTrue(startedActivities(kyc).contains(AuthActivity::class.java.name))
    }
}

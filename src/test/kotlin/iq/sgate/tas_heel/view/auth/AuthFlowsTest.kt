/*
 * Drives AuthActivity's sign-in screens and MainActivity's profile under Robolectric. Fields are
 * filled and buttons clicked through each fragment's binding, while accounts are prepared directly
 * through AuthRepository and sign-up codes are read from the backend with lastCode. Screens,
 * dialogs and messages are awaited by polling: waitFor sleeps in real time and advances the paused
 * main looper between checks, for up to ten seconds. The current screen is the primary navigation
 * fragment under the nav host. Visible text is found by walking view trees for TextViews, so a
 * test starts signed out unless it signs up.
 */
package iq.sgate.tas_heel.view.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.ApiEvent
import app.phone.SmsHelper
import auth.dto.LoginDto
import auth.dto.SignUpDto
import auth.dto.SignupVerifyRequest
import iq.sgate.tas_heel.TestBackend
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.phone.SmsRetriever
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.ShadowGoogleApiAvailability
import iq.sgate.tas_heel.model.enms.CustomerStateEnum
import iq.sgate.tas_heel.model.repositories.AuthRepository
import iq.sgate.tas_heel.view.auth.change_password.ChangePasswordFragment
import iq.sgate.tas_heel.view.auth.forgot_password.request.ForgotPasswordFragment
import iq.sgate.tas_heel.view.auth.forgot_password.verify.ForgotPasswordVerifyFragment
import iq.sgate.tas_heel.view.auth.login.LoginFragment
import iq.sgate.tas_heel.view.auth.signup.request.SignUpFragment
import iq.sgate.tas_heel.view.auth.signup.verification.SignUpVerificationFragment
import iq.sgate.tas_heel.view.kyc.KycActivity
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.main.profile.ProfileFragment
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import locale.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Login, sign-up and its code, forgotten and changed password, and the phone-number hint, through the real screens in AuthActivity (and MainActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class], instrumentedPackages = ["com.google.android.gms.common"])
class AuthFlowsTest {

    companion object {
        /**
         * This getter calls TestBackend.use() on every access, and lastCode is read from its
         * result.
         */
        private val backend get() = TestBackend.use()
        /**
         * The counter starts one million above SafeCallTest's, so numbers from the two classes do
         * not meet within a million sign-ups each.
         */
        private var phones = 7702000000L
    }

    @Before
    fun setUp() {
        TestBackend.use()
        LocaleManager.clearUserPreferences()
    }

    // ---- helpers

    private fun newPhone() = (phones++).toString()

    /** Signs up the app's way (AuthRepository stores the token, the phone and the PHONE state). */
    private fun signUp(phone: String, password: String = "secret123") {
        // Unlike SafeCallTest, the optional strings are passed as "" rather than null. The last
        // event must be ApiSuccess.
        val events = runBlocking { AuthRepository.signUp(SignUpDto(phone, password, password, "", "", "", 0x38, null)).toList() }
        assertTrue(events.toString(), events.last() is ApiEvent.ApiSuccess<*>)
    }

    /** A signed-up, verified user who is not signed in on this device. */
    private fun verifiedUser(password: String = "secret123"): String {
        // The user signs up, submits the backend's latest code for that phone, and then has
        // preferences cleared. The account stays verified while the device is signed out.
        val phone = newPhone()
        signUp(phone, password)
        runBlocking { AuthRepository.verifySignUpCode(SignupVerifyRequest(backend.lastCode(phone))).toList() }
        LocaleManager.clearUserPreferences()
        return phone
    }

    private fun canLogIn(phone: String, password: String) = runBlocking {
        // This returns true only when the flow's last event is ApiSuccess. The tests use it to
        // prove that a changed password is the one the server now accepts.
        AuthRepository.login(LoginDto(phone, password, "", "", "", 0x1C, null)).toList().last() is ApiEvent.ApiSuccess<*>
    }

    /**
     * Advances the paused main looper clock by 50 ms, running tasks posted or delayed within that
     * window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The 10_000 ms deadline is wall-clock time, because work on other threads has to finish
        // in real time.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // check throws IllegalStateException with the named wait, which ends the test instead
            // of looping forever.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            // Sleeping lets background threads progress, and idling runs whatever they posted to
            // the main thread.
            idle()
        }
    }

    private fun startAuth(): AuthActivity = Robolectric.buildActivity(AuthActivity::class.java).setup().get().also { idle() }

    private fun AuthActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    private inline fun <reified F : Fragment> AuthActivity.waitScreen(): F {
        // The fragment's simple name only labels the timeout message.
        waitFor(F::class.java.simpleName) { screen() is F }
        return screen() as F
    }

    /**
     * Depth-first walk that collects TextViews. Buttons extend TextView, so dialog buttons are
     * found too.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        is TextView -> listOf(this)
        else -> emptyList()
    }

    /**
     * This is a substring match over every TextView in the window, so the server's message can sit
     * inside longer text.
     */
    private fun Activity.shows(text: String) = window.decorView.texts().any { it.text.toString().contains(text) }

    /**
     * getShownDialogs also keeps dismissed dialogs, so only those still showing are searched.
     */
    private fun dialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { it.window!!.decorView.texts() }

    private fun clickInDialog(text: String) {
        waitFor("dialog button $text") { dialogTexts().any { it.text.toString() == text } }
        // Unlike shows(), the button text must match exactly.
        dialogTexts().first { it.text.toString() == text }.performClick()
        idle()
    }

    private fun Activity.waitStarted(type: Class<*>) {
        // peekNextStartedActivity reads the next started intent without consuming it, and its
        // component class is compared by full name. The activity must then be finishing.
        waitFor("start of ${type.simpleName}") { shadowOf(this).peekNextStartedActivity()?.component?.className == type.name }
        assertTrue(isFinishing)
    }

    // ---- job 1: login

    @Test
    fun loginOfAVerifiedUserOpensKyc() {
        val phone = verifiedUser()
        val auth = startAuth()
        auth.waitScreen<LoginFragment>().requireBinding().apply {
            phoneNumberTxt.setText(phone)
            passwordTxt.setText("secret123")
            loginBtn.performClick()
        }
        auth.waitStarted(KycActivity::class.java)
        // A verified user's login stores FRONT_DOCUMENT, the first identity-check step.
        assertEquals(CustomerStateEnum.FRONT_DOCUMENT, LocaleManager.getPreferences().userStateEnum)
    }

    @Test
    fun loginShowsTheServersMessageAndTheValidatorsErrors() {
        val phone = verifiedUser()
        val auth = startAuth()
        val login = auth.waitScreen<LoginFragment>().requireBinding()
        login.phoneNumberTxt.setText(phone)
        login.passwordTxt.setText("")
        login.loginBtn.performClick()
        idle()
        // A blank password fails on the password field, while the valid phone leaves the phone
        // field without an error.
        assertEquals(auth.getString(R.string.error_auth_blank_password), login.inputPassword.error?.toString())
        assertNull(login.inputPhone.error)
        // A leading "0" breaks the rule that the number starts with 7, so the phone field gets the
        // wrong-format error.
        login.phoneNumberTxt.setText("0$phone")
        login.passwordTxt.setText("wrong-password")
        login.loginBtn.performClick()
        idle()
        assertEquals(auth.getString(R.string.error_auth_wrong_format), login.inputPhone.error?.toString())
        login.phoneNumberTxt.setText(phone)
        login.loginBtn.performClick()
        // Once both fields pass, the server rejects the password. Its text appears on screen and
        // the login screen stays.
        waitFor("the server's message") { auth.shows("Wrong password") }
        assertTrue(auth.screen() is LoginFragment)
    }

    // ---- job 2: sign-up

    @Test
    fun signUpConfirmsTheNumberThenOpensTheCodeScreen() {
        val phone = newPhone()
        val auth = startAuth()
        auth.waitScreen<LoginFragment>().requireBinding().signUpBtn.performClick()
        auth.waitScreen<SignUpFragment>().requireBinding().apply {
            phoneNumberTxt.setText(phone)
            passwordTxt.setText("secret123")
            confirmPasswordTxt.setText("secret124")
            signUpBtn.performClick()
            idle()
            // A confirmation differing in one character is caught before any call, on the confirm
            // field.
            assertEquals(auth.getString(R.string.error_auth_passwords_not_matched), inputConfirmPassword.error?.toString())
            confirmPasswordTxt.setText("secret123")
            signUpBtn.performClick()
        }
        idle()
        // The confirmation dialog shows the number after "+964 ".
        assertTrue(dialogTexts().any { it.text.toString() == "+964 $phone" })
        // Only after "yes" does sign-up proceed. It stores PHONE and makes the backend issue a
        // code for the number.
        clickInDialog(auth.getString(R.string.yes))
        auth.waitScreen<SignUpVerificationFragment>()
        assertEquals(CustomerStateEnum.PHONE, LocaleManager.getPreferences().userStateEnum)
        assertTrue(backend.lastCode(phone) != null)
    }

    // ---- job 3: the sign-up code

    @Test
    fun storedPhoneStateSendsAFreshCodeWhichTheSmsFillsAndSubmits() {
        val phone = newPhone()
        // A stored PHONE state makes AuthActivity open on the code screen instead of the login
        // screen.
        signUp(phone)
        val first = backend.lastCode(phone)
        val auth = startAuth()
        val code = auth.waitScreen<SignUpVerificationFragment>()
        // Opening the code screen requests a new code, so the test waits until the backend's
        // latest code differs from the sign-up one.
        waitFor("a resent code") { backend.lastCode(phone) != first }
        // A consent result carrying the SMS text makes the fragment pull the code into pinView and
        // submit it, which starts KycActivity.
        code.onActivityResult(
            SmsHelper.REQUEST_SMS_CONSENT, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is ${backend.lastCode(phone)}")
        )
        auth.waitStarted(KycActivity::class.java)
        assertEquals(backend.lastCode(phone), code.requireBinding().pinView.text.toString())
    }

    @Test
    fun wrongCodeShowsTheServersMessageAndBackAsksBeforeLeaving() {
        val phone = newPhone()
        signUp(phone)
        val auth = startAuth()
        val screen = auth.waitScreen<SignUpVerificationFragment>().requireBinding()
        screen.pinView.setText("123")
        screen.nextButton.performClick()
        idle()
        // Three digits fail the six-character rule, and the message appears in errorText rather
        // than on an input field.
        assertEquals(auth.getString(R.string.error_auth_code_short), screen.errorText.text.toString())
        // Either choice is a six-digit code that differs from the real one, so the server rather
        // than the validator rejects it.
        screen.pinView.setText(if (backend.lastCode(phone) == "000000") "111111" else "000000")
        screen.nextButton.performClick()
        waitFor("the server's message") { auth.shows("Wrong code") }
        // Back does not leave the code screen at once. It opens a dialog, and the screen stays
        // until "exit" is chosen.
        auth.onBackPressed()
        idle()
        assertTrue(auth.screen() is SignUpVerificationFragment)
        clickInDialog(auth.getString(R.string.action_exit))
        auth.waitScreen<LoginFragment>()
        // Exiting returns to login and clears the stored sign-up state.
        assertNull(LocaleManager.getPreferences().userStateEnum)
    }

    // ---- job 4: forgotten password

    @Test
    fun forgottenPasswordSendsACodeThenSetsTheNewPassword() {
        val phone = verifiedUser()
        val auth = startAuth()
        auth.waitScreen<LoginFragment>().requireBinding().forgetPasswordBtn.performClick()
        auth.waitScreen<ForgotPasswordFragment>().requireBinding().apply {
            phoneNumberTxt.setText(phone)
            requestCodeBtn.performClick()
        }
        auth.waitScreen<ForgotPasswordVerifyFragment>().requireBinding().apply {
            verificationTxt.setText(backend.lastCode(phone))
            changePasswordBtn.performClick()
        }
        auth.waitScreen<ChangePasswordFragment>().requireBinding().apply {
            // Reached through a reset code, the change screen hides the current-password field.
            assertEquals(View.GONE, inputPassword.visibility)
            newPasswordTxt.setText("newsecret1")
            confirmPasswordTxt.setText("newsecret1")
            changePasswordBtn.performClick()
        }
        // Setting the new password signs the user in and opens KycActivity. canLogIn then proves
        // the server took the new password.
        auth.waitStarted(KycActivity::class.java)
        assertTrue(canLogIn(phone, "newsecret1"))
    }

    // ---- job 5: change password from the profile

    @Test
    fun changePasswordFromTheProfileSendsTheNewPassword() {
        val phone = newPhone()
        signUp(phone, "oldsecret1")
        runBlocking { AuthRepository.verifySignUpCode(SignupVerifyRequest(backend.lastCode(phone))).toList() }
        // The stored state is set to HOME before MainActivity starts.
        LocaleManager.updateUserPreferences { userStateEnum = CustomerStateEnum.HOME }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The profile is opened through the bottom navigation, as a user would.
        main.binding.bottomNavigation.selectedItemId = R.id.tab_profile
        waitFor("the profile") { main.getCurrentFragment() is ProfileFragment }
        (main.getCurrentFragment() as ProfileFragment).requireBinding().changePasswordBtn.performClick()
        waitFor("the change-password screen") { main.getCurrentFragment() is ChangePasswordFragment }
        (main.getCurrentFragment() as ChangePasswordFragment).requireBinding().apply {
            passwordTxt.setText("oldsecret1")
            newPasswordTxt.setText("oldsecret1")
            confirmPasswordTxt.setText("oldsecret1")
            changePasswordBtn.performClick()
            idle()
            // A new password equal to the old one is refused on the new-password field before any
            // call.
            assertEquals(main.getString(R.string.error_auth_pass_same), inputNewPassword.error?.toString())
            newPasswordTxt.setText("newsecret2")
            confirmPasswordTxt.setText("newsecret2")
            changePasswordBtn.performClick()
        }
        // After the change the app returns to the profile, and the new password logs in.
        waitFor("back on the profile") { main.getCurrentFragment() is ProfileFragment }
        assertTrue(canLogIn(phone, "newsecret2"))
    }

    // ---- job 6: the phone-number hint

    @Test
    fun aPickedPhoneNumberFillsThePhoneField() {
        val auth = startAuth()
        val login = auth.waitScreen<LoginFragment>()
        // A picked hint credential arrives through onActivityResult with the full international
        // number.
        login.onActivityResult(
            LoginFragment.RESOLVE_PHONE_HINT, Activity.RESULT_OK,
            Intent().putExtra(Credential.EXTRA_KEY, Credential.Builder("+9647701234567").build())
        )
        idle()
        // The field gets the number without "+964": "+9647701234567" becomes "7701234567".
        assertEquals("7701234567", login.requireBinding().phoneNumberTxt.text.toString())
    }
}

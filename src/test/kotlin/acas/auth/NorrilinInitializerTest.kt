package acas.auth

import android.os.AsyncTask
import com.norrilin.acuantcommon.initializer.SecureAuthorizations
import credential.Credential
import credential.ErrorInfo
import iq.sgate.tas_heel.TestBackend
import iq.sgate.tas_heel.TestKit.settle
import iq.sgate.tas_heel.TestKit.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The document/face SDK's sign-in, whose licence request the backend stand-in always refuses */
@RunWith(RobolectricTestRunner::class)
class NorrilinInitializerTest {
    /**
     * This is the same URL that TestBackend stores in Credential when it starts.
     */
    private val acas = TestBackend.use().baseUrl() + "sdk/acas"
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Records each callback in arrival order, so a repeated report shows up as an extra entry.
     */
    private class Reports : InitCallback {
        val reports = mutableListOf<String>()
        override fun onSuccess() { reports += "success" }
        // An error becomes its descriptions joined with ", ", with "" for a null description.
        override fun onError(error: List<ErrorInfo>) { reports += error.joinToString { it.errorDescription ?: "" } }
    }

    @After
    fun restoreTheTestsCredential() {
        // Two tests overwrite the seventh argument, where TestBackend puts the acas URL, so it is
        // restored here.
        Credential.setCredentialsWithToken(null, null, null, null, null, null, acas, null)
        // One test sets the flag to true, so it is cleared again here.
        NorrilinInitializer.setInitialized(false)
    }

    /**
     * Runs the task on the thread pool and polls for up to 10 seconds in waitFor. It then returns
     * every response code the listener got, so a second report would show as an extra element.
     */
    private fun authorize(): List<Int> {
        val codes = mutableListOf<Int>()
        AcasAuthTask(Credential.get(), object : AuthListener {
            override fun onAuthorized(authorizations: SecureAuthorizations, responseCode: Int) { codes += responseCode }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        waitFor { codes.isNotEmpty() }
        return codes
    }

    @Test
    fun licenceRequestReachesTheServerWhichRefusesIt() {
        assertEquals(listOf(403), authorize())
    }

    @Test
    fun aRequestThatFailsIsReportedOnce() {
        Credential.setCredentialsWithToken(null, null, null, null, null, null, "no-such-endpoint", null)
        // A relative address that cannot be reached gives exactly one report, with code -1.
        assertEquals(listOf(-1), authorize())
    }

    @Test
    fun aCredentialThatIsNotReadyIsReportedEachTime() {
        Credential.setCredentialsWithToken(null, null, null, null, null, null, null, null)
        val callback = Reports()
        NorrilinInitializer.initialize("norrilin.config.xml", "token", app, listOf(), callback)
        NorrilinInitializer.initialize("norrilin.config.xml", "token", app, listOf(), callback)
        // The credential is not cached between calls, so each initialize reports the same error
        // again.
        assertEquals(listOf("Invalid/unapproved endpoint", "Invalid/unapproved endpoint"), callback.reports)
    }

    @Test
    fun anAuthorisedSignInWithNoPackagesCompletes() {
        val callback = Reports()
        NorrilinInitializer.setInitialized(true)
        // Calls the result handler directly with code 200 and an empty package list. settle() then
        // runs whatever the handler posted to the main looper.
        NorrilinInitializer.ConfigLoader.AuthResultHandler(callback, listOf(), app).onAuthorized(SecureAuthorizations(), 200)
        settle()
        assertEquals(listOf("success"), callback.reports)
        assertFalse(NorrilinInitializer.isInitialized())
    }
}

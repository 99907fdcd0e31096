/*
 * Runs ChangePasswordRepository.changePassword and checks the whole list of ApiEvents its flow
 * emits: ApiLoading first, then one success or one failure. A sign-up through AuthRepository
 * stores the token that the change then sends, so tests that skip sign-up send none. Two tests
 * point NetworkClient.baseUrl at a local HttpServer with a fixed reply, and one at a port where
 * nothing listens, to reach the unparsable-body, empty-body and thrown-call branches. setUp drains
 * logoutFlow, so a leftover event cannot satisfy or break the logout checks.
 */
package iq.sgate.tas_heel.model.repositories

import android.app.Application
import app.api.ApiEvent
import app.phone.LogoutEvents
import auth.dto.PasswordChangeDto
import auth.dto.SignUpDto
import iq.sgate.tas_heel.TestBackend
import com.sun.net.httpserver.HttpServer
import iq.sgate.tas_heel.R
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import locale.LocaleManager
import network.NetworkClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/** The branches of BaseRepository.safeCall / toErrorResult, through ChangePasswordRepository against the backend stand-in */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeCallTest {

    companion object {
        /**
         * This counter is shared by every test in the class and advanced on each sign-up, so no
         * two sign-ups in a run use the same number ("0" followed by the counter).
         */
        private var phones = 7701000000L
    }

    @Before
    fun setUp() {
        TestBackend.use()
        // Clearing the preferences removes any token stored by an earlier test.
        LocaleManager.clearUserPreferences()
        // tryReceive succeeds while an event is buffered, so this loop empties the channel without
        // suspending.
        while (LogoutEvents.logoutFlow.tryReceive().isSuccess) Unit
    }

    /** Signs up a new user the app's way; AuthRepository stores the returned token */
    private fun signUp(password: String) {
        // runBlocking collects the whole flow. The events' toString is the assertion message, so a
        // failure prints the full list.
        val events = runBlocking { AuthRepository.signUp(SignUpDto("0" + phones++, password, password, null, null, null, 0x38, null)).toList() }
        assertTrue(events.toString(), events.last() is ApiEvent.ApiSuccess<*>)
    }

    /**
     * The new password fills the first two places of PasswordChangeDto and the old one fills the
     * last.
     */
    private fun changePassword(old: String, new: String) =
        runBlocking { ChangePasswordRepository().changePassword(PasswordChangeDto(new, new, null, old)).toList() }

    @Test
    fun successReplacesTheStoredToken() {
        signUp("secret1")
        val oldToken = LocaleManager.getPreferences().oAuth!!.token
        val events = changePassword("secret1", "secret2")
        assertEquals(ApiEvent.ApiLoading.INSTANCE, events[0])
        // The success value is the OAuth response. Its token must match the stored one, which
        // shows the repository saved it.
        val token = ((events[1] as ApiEvent.ApiSuccess<*>).value as iq.sgate.tas_heel.model.response.OAuth).token
        assertEquals(2, events.size)
        assertEquals(token, LocaleManager.getPreferences().oAuth!!.token)
        assertTrue(token != oldToken)
        // the old token was revoked by the server; the stored new one is sent
        assertEquals(2, changePassword("secret2", "secret3").size)
    }

    @Test
    fun errorBodyGivesItsMessageAndCode() {
        signUp("secret1")
        val events = changePassword("wrong1", "secret2")
        // A wrong current password gives a 422. The server's message is carried as is, and the
        // second place holds no string resource.
        assertEquals(listOf(ApiEvent.ApiLoading.INSTANCE, ApiEvent.ApiFailure("The current password is wrong", 0, 422)), events)
        // A 422 must not push a logout event, so the channel stays empty.
        assertTrue(LogoutEvents.logoutFlow.tryReceive().isFailure)
    }

    @Test
    fun unauthorizedRaisesTheLogoutEvent() {
        // There is no sign-up after preferences were cleared, so no bearer token is sent and the
        // server answers 401.
        val events = changePassword("secret1", "secret2")
        assertEquals(ApiEvent.ApiFailure("Missing bearer token", 0, 401), events[1])
        assertEquals("Logout", LogoutEvents.logoutFlow.tryReceive().getOrNull())
    }

    /** Runs the block with the app's base URL on a server of its own that answers every call with this code and body */
    private fun answering(code: Int, body: String, block: () -> Unit) {
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The "/" context matches every path, so each API call gets the same reply.
        server.createContext("/") { ex ->
            val bytes = body.toByteArray()
            // The content length is the byte count of the body, not its character count. Closing
            // the body stream ends the exchange.
            ex.sendResponseHeaders(code, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            NetworkClient.baseUrl = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.address.port}/api/"
            block()
        } finally {
            // Stopping in finally shuts the server down even when an assertion in block fails.
            server.stop(0)
        }
    }

    @Test
    fun unparsableErrorBodyGivesTheServiceFailureText() = answering(502, "<html>Bad gateway</html>") {
        val events = changePassword("secret1", "secret2")
        // HTML cannot be parsed as an error body, so the failure has no message, the
        // service-failure resource and code 0.
        assertEquals(listOf(ApiEvent.ApiLoading.INSTANCE, ApiEvent.ApiFailure(null, R.string.error_service_failure, 0)), events)
    }

    @Test
    fun errorBodyWithoutAMessageShowsTheServiceFailureText() = answering(500, "{}") {
        val failure = changePassword("secret1", "secret2")[1] as ApiEvent.ApiFailure
        val app = RuntimeEnvironment.getApplication()
        // "{}" parses but has no message, so resolveMessage falls back to the service-failure
        // text, as it does for a default ApiFailure.
        assertEquals(app.getString(R.string.error_service_failure), failure.resolveMessage(app))
        assertEquals(app.getString(R.string.error_service_failure), ApiEvent.ApiFailure().resolveMessage(app))
    }

    @Test
    fun thrownCallEndsTheFlowWithOneFailure() {
        // Binding port 0 and closing the socket at once yields a port with no listener, so the
        // connection is refused and the call throws.
        val port = ServerSocket(0).use { it.localPort }
        NetworkClient.baseUrl = "http://127.0.0.1:$port/api/"
        val events = changePassword("secret1", "secret2")
        // A thrown call ends the flow with the internet-failure resource and code 0, and no logout
        // event follows.
        assertEquals(listOf(ApiEvent.ApiLoading.INSTANCE, ApiEvent.ApiFailure(null, R.string.error_internet_failure, 0)), events)
        assertNull(LogoutEvents.logoutFlow.tryReceive().getOrNull())
    }
}

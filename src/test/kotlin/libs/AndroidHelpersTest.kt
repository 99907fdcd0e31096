/*
 * Runs under Robolectric with a plain Application, so the helpers meet the real main Looper and
 * Android classes. One test checks the RxJava main-thread scheduler: delays follow the looper
 * clock, disposed workers drop their tasks, and plugin hooks swap the scheduler and catch task
 * errors. Another checks two things: the coroutine Main dispatcher posts rather than running
 * inline, and createHandler marks messages asynchronous only on request. The last runs a real TLS
 * handshake over loopback with Conscrypt to check Android10Platform's ALPN, cleartext and
 * certificate-chain-cleaner answers.
 */
package libs

import android.app.Application
import android.os.Looper
import android.os.Message
import app.dispatch.Main
import app.dispatch.createHandler
import app.scheduler.Schedulers
import app.scheduling.SchedulerPlugins
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.math.BigInteger
import java.net.InetAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import javax.security.auth.x500.X500Principal
import kotlin.concurrent.thread
import kotlin.coroutines.EmptyCoroutineContext
import nd.Android10Platform
import okhttp3.Protocol
import org.bouncycastle.x509.X509V1CertificateGenerator
import org.conscrypt.Conscrypt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The helpers that run on Android's main looper or read the Android platform. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidHelpersTest {

    @Test fun mainThreadSchedulerRunsOnMainLooperAndHooksApply() {
        val main = Schedulers.getMainThreadScheduler()
        val ran = mutableListOf<String>()
        // Delays run on the paused looper's clock, so nothing runs until the test idles it.
        main.scheduleDirect({ ran += "direct" }, 100, TimeUnit.MILLISECONDS)
        val worker = main.createWorker()
        worker.schedule({ ran += "disposed" }, 50, TimeUnit.MILLISECONDS)
        // Disposing the worker cancels its 50 ms task, and any later schedule on it returns an
        // already disposed handle without running.
        worker.dispose()
        assertTrue(worker.schedule { ran += "after dispose" }.isDisposed)
        // At 99 ms neither task has run: the direct one is due at 100 ms and the worker's one was
        // cancelled. One more millisecond runs only the direct task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99))
        assertEquals(emptyList<String>(), ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf("direct"), ran)

        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        val hooked = object : Scheduler() { override fun createWorker() = main.createWorker() }
        // With the hook set, getMainThreadScheduler returns what the hook gives, while the main
        // variable still holds the scheduler obtained earlier.
        SchedulerPlugins.onSchedulerHandler = Function { hooked }
        try {
            assertSame(hooked, Schedulers.getMainThreadScheduler())
            // The exception thrown on the looper goes to the RxJava error handler instead of
            // escaping. The check below accepts it either wrapped or bare.
            main.scheduleDirect { throw IllegalStateException("boom") }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("boom", errors.single().cause?.message ?: errors.single().message)
        } finally {
            // Both hooks are global, so they are cleared in finally so other tests see the
            // defaults.
            SchedulerPlugins.onSchedulerHandler = null
            RxJavaPlugins.reset()
        }
    }

    @Test fun mainDispatcherPostsAsyncMessages() {
        // true asks for a handler whose messages come out asynchronous, which the check after
        // sending confirms.
        val handler = createHandler(Looper.getMainLooper(), true)
        val message = Message.obtain(handler) {}
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)
        var ran = false
        // dispatch only posts the block, so ran stays false until the looper is idled.
        Main!!.dispatch(EmptyCoroutineContext) { ran = true }
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
        // With false, the same send leaves the message synchronous.
        assertFalse(Message.obtain(createHandler(Looper.getMainLooper(), false)).also { it.target.sendMessage(it) }.isAsynchronous)
    }

    @Test fun android10PlatformOffDeviceAndOnConscryptSockets() {
        // OkHttp's isAndroid asks for the Dalvik VM: off a device the adapter is not offered.
        assertFalse(Android10Platform.f.b())
        assertNull(Android10Platform.f.a())
        val platform = Android10Platform()
        // a handshake with a local Conscrypt TLS server offering h2 and http/1.1 by ALPN
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val cert = X509V1CertificateGenerator().apply {
            setSerialNumber(BigInteger.ONE); setIssuerDN(X500Principal("CN=localhost")); setSubjectDN(X500Principal("CN=localhost"))
            setNotBefore(Date()); setNotAfter(Date(System.currentTimeMillis() + 60_000)); setPublicKey(keys.public); setSignatureAlgorithm("SHA256withECDSA")
        }.generate(keys.private)
        // The same PKCS12 store, with an empty password, supplies the server's key and the
        // client's trust, so the client accepts the self-signed certificate.
        val store = KeyStore.getInstance("PKCS12").apply { load(null); setKeyEntry("k", keys.private, CharArray(0), arrayOf(cert)) }
        val tls = SSLContext.getInstance("TLS", Conscrypt.newProvider()).apply {
            init(KeyManagerFactory.getInstance("PKIX").apply { init(store, CharArray(0)) }.keyManagers,
                TrustManagerFactory.getInstance("PKIX").apply { init(store) }.trustManagers, null)
        }
        // Port 0 takes any free port on loopback, and a backlog of 1 is enough for the single
        // connection.
        val server = tls.serverSocketFactory.createServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // The server thread accepts one connection, offers h2 and http/1.1 by ALPN, and completes
        // the handshake; use closes the socket afterwards.
        thread { (server.accept() as SSLSocket).use { Conscrypt.setApplicationProtocols(it, arrayOf("h2", "http/1.1")); it.startHandshake() } }
        val socket = tls.socketFactory.createSocket(server.inetAddress, server.localPort) as SSLSocket
        // The client's ALPN list puts HTTP_2 first. Since the server also offers h2, the
        // negotiated protocol is expected to be h2.
        platform.configureTlsExtensions(socket, "localhost", listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
        socket.startHandshake()
        assertEquals("h2", platform.getSelectedProtocol(socket))
        socket.close(); server.close()
        // The platform's cleartext answer must match what NetworkSecurityPolicy itself reports for
        // the same host.
        assertEquals(
            android.security.NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted("example.com"),
            platform.isCleartextTrafficPermitted("example.com"))
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as java.security.KeyStore?) }
        val cleaner = platform.buildCertificateChainCleaner(tmf.trustManagers[0] as X509TrustManager)
        // the Android trust-manager path (X509TrustManagerExtensions), not the parent fallback
        assertEquals("okhttp3.internal.platform.android.AndroidCertificateChainCleaner", cleaner.javaClass.name)
    }
}

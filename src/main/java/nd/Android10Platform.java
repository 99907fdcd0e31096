/*
 * Supplies OkHttp's Platform behaviour for Android API 29 and later by handing TLS work to a list
 * of socket adapters. The companion a_3 builds an instance through a() only when the class-load
 * flag e holds, and returns null otherwise. The constructor keeps the candidate adapters that
 * exist and report support. configureTlsExtensions and getSelectedProtocol then each pick the
 * first adapter in that list that matches the socket. Certificate chain cleaning and the cleartext
 * check go to Android-provided implementations, and chain cleaning falls back to the parent.
 */
package nd;

import android.annotation.SuppressLint;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.CertificateChainCleaner;

import okhttp3.Protocol;

public final class Android10Platform extends Platform {
    /**
     * Single companion instance exposing the a() factory and the b() support check.
     */
    public static final a_3 f = new a_3(null);
    /**
     * This is evaluated once at class load. It is true only when Platform.Companion.isAndroid() holds and the device
     * runs API 29 or later.
     */
    public static final boolean e = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    public final List<SocketAdapter> socketAdapters;

    public static final class a_3 {
        public a_3() {
        }

        public final Platform a() {
            // Returns null instead of throwing when the platform flag is false.
            return b() ? new Android10Platform() : null;
        }

        public final boolean b() {
            return Android10Platform.p();
        }

        public a_3(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final boolean p() {
        return e;
    }

    public Android10Platform() {
        // listOfNotNull drops a null from buildIfSupported before the support filter runs. The
        // deferred adapters are never null themselves, so at most the first candidate is dropped
        // here. Candidate order: Android 10 adapter, Play provider, Conscrypt, BouncyCastle.
        Iterable adapters = CollectionsKt.listOfNotNull(new SocketAdapter[]{Android10SocketAdapter.Companion.buildIfSupported(), new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()), new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
        ArrayList<SocketAdapter> arrayList = new ArrayList<>();
        // keep only the adapters that report themselves as supported
        for (Object obj : adapters) {
            if (((SocketAdapter) obj).isSupported()) {
                arrayList.add((SocketAdapter) obj);
            }
        }
        // The filtered list keeps the order given above, and that order decides which adapter wins
        // in configureTlsExtensions and getSelectedProtocol.
        this.socketAdapters = arrayList;
    }

    @Override
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        Intrinsics.checkNotNullParameter(trustManager, "trustManager");
        CertificateChainCleaner cleaner = AndroidCertificateChainCleaner.Companion.buildIfSupported(trustManager);
        // Falls back to the parent implementation when buildIfSupported returns null for this trust
        // manager.
        return cleaner == null ? super.buildCertificateChainCleaner(trustManager) : cleaner;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        SocketAdapter socketAdapter;
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator<SocketAdapter> it = this.socketAdapters.iterator();
        // first adapter that matches this socket
        while (true) {
            if (!it.hasNext()) {
                socketAdapter = null;
                break;
            } else {
                socketAdapter = it.next();
                if (socketAdapter.matchesSocket(sslSocket)) {
                    break;
                }
            }
        }
        // With no matching adapter, nothing is configured and no error is raised. Unlike sslSocket
        // and protocols, hostname is not null-checked here.
        if (socketAdapter == null) {
            return;
        }
        socketAdapter.configureTlsExtensions(sslSocket, hostname, protocols);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter socketAdapter;
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Iterator<SocketAdapter> it = this.socketAdapters.iterator();
        // first adapter that matches this socket
        while (true) {
            if (!it.hasNext()) {
                socketAdapter = null;
                break;
            }
            socketAdapter = it.next();
            if (socketAdapter.matchesSocket(sslSocket)) {
                break;
            }
        }
        // When no adapter matches, null is returned and no protocol is reported for this socket.
        if (socketAdapter == null) {
            return null;
        }
        return socketAdapter.getSelectedProtocol(sslSocket);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // The answer comes from the device's network security policy for the given host. The
        // NewApi lint is suppressed because a() only creates this class when e confirms API 29 or
        // later.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}

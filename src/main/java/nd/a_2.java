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

import od.f_2;
import od.g_2;
import od.i_2;
import od.j_2;
import od.k_2;

import okhttp3.Protocol;

public final class a_2 extends e_2 {
    public static final a_3 f = new a_3(null);
    /**
     * This is evaluated once at class load. It is true only when e_2.c.h() holds and the device
     * runs API 29 or later.
     */
    public static final boolean e = e_2.c.h() && Build.VERSION.SDK_INT >= 29;
    public final List<k_2> d;

    public static final class a_3 {
        public a_3() {
        }

        /**
         * Returns null instead of an instance when that flag is false, so callers must handle
         * null.
         */
        public final e_2 a() {
            return b() ? new a_2() : null;
        }

        public final boolean b() {
            return a_2.p();
        }

        public a_3(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final boolean p() {
        return e;
    }

    public a_2() {
        Iterable adapters = zb.j_2.j(new k_2[]{od.a_2.a.a(), new j_2(f_2.g.d()), new j_2(i_2.b.a()), new j_2(g_2.b.a())});
        ArrayList<k_2> arrayList = new ArrayList<>();
        // keep only the adapters that report themselves as supported
        for (Object obj : adapters) {
            if (((k_2) obj).c()) {
                arrayList.add((k_2) obj);
            }
        }
        // The filtered list keeps the order given above, and that order decides which adapter wins
        // in e and g.
        this.d = arrayList;
    }

    @Override
    public qd.c_2 c(X509TrustManager trustManager) {
        Intrinsics.checkNotNullParameter(trustManager, "trustManager");
        qd.c_2 cleaner = od.b_2.d.a(trustManager);
        // Falls back to the parent implementation when od.b_2.d.a returns null for this trust
        // manager.
        return cleaner == null ? super.c(trustManager) : cleaner;
    }

    @Override
    public void e(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        k_2 socketAdapter;
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator<k_2> it = this.d.iterator();
        // first adapter that matches this socket
        while (true) {
            if (!it.hasNext()) {
                socketAdapter = null;
                break;
            } else {
                socketAdapter = it.next();
                if (socketAdapter.a(sslSocket)) {
                    break;
                }
            }
        }
        // When no adapter matches, the socket is left as it is and no error is raised.
        if (socketAdapter == null) {
            return;
        }
        socketAdapter.d(sslSocket, hostname, protocols);
    }

    @Override
    public String g(SSLSocket sslSocket) {
        k_2 socketAdapter;
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Iterator<k_2> it = this.d.iterator();
        // first adapter that matches this socket
        while (true) {
            if (!it.hasNext()) {
                socketAdapter = null;
                break;
            }
            socketAdapter = it.next();
            if (socketAdapter.a(sslSocket)) {
                break;
            }
        }
        // Returns null when no adapter matches this socket.
        if (socketAdapter == null) {
            return null;
        }
        return socketAdapter.b(sslSocket);
    }

    /**
     * NewApi is suppressed because isCleartextTrafficPermitted(String) needs API 24, and a_3.a()
     * only builds this class when the flag requires API 29 or later.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean i(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}

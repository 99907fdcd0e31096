// Stand-in for the document/face SDK's request-header helper, which can't be had here: builds the
// Authorization header of the SDK's /authorize request from the credential.
package headers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import credential.Credential;

public final class AuthHeaders {
    private AuthHeaders() {
    }

    /** "Bearer token" when the credential has a token (and tokens are allowed), else Basic user:password. */
    public static String buildAuthorizationHeader(Credential credential, boolean allowToken) {
        if (allowToken && credential.token != null) return "Bearer " + credential.token;
        String pair = credential.username + ":" + credential.password;
        return "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

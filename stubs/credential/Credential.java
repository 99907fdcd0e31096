// Stand-in for the document/face SDK's credential store, which can't be had here: one static
// credential (SDK user, password or token, subscription, service endpoints) with the members
// NorrilinInitializer and AcasAuthTask call. It grants nothing: the SDK's /authorize decides.
package credential;

import com.norrilin.acuantcommon.initializer.SecureAuthorizations;
import com.norrilin.acuantcommon.type.ProcessingMode;

public final class Credential {
    private static Credential credential;

    public String username;
    public String password;
    public String token;
    public String subscription;
    public final Endpoints endpoints = new Endpoints();
    public final Settings settings = new Settings();
    public SecureAuthorizations authorizations = new SecureAuthorizations();

    public static final class Endpoints {
        public String frmEndpoint;
        public String assureIdEndpoint;
        public String medEndpoint;
        public String passiveLivenessEndpoint;
        public String acasEndpoint;
        public String ozoneEndpoint;
    }

    public static final class Settings {
        public boolean authEnabled;
        public ProcessingMode processingMode = ProcessingMode.DataCapture;
        public boolean authenticated;
        public boolean validated;

        public void setAuthEnabled(boolean authEnabled) { this.authEnabled = authEnabled; }
        public void setProcessingMode(ProcessingMode mode) { this.processingMode = mode; }
        public void setAuthenticated(boolean authenticated) { this.authenticated = authenticated; }
        public void setValidated(boolean validated) { this.validated = validated; }
    }

    public static Credential get() {
        return credential;
    }

    public static void setCredentials(String username, String password, String subscription, String frm,
            String assureId, String med, String passiveLiveness, String acas, String ozone) {
        Credential c = new Credential();
        c.username = username;
        c.password = password;
        c.subscription = subscription;
        c.setEndpoints(frm, assureId, med, passiveLiveness, acas, ozone);
        credential = c;
    }

    public static void setCredentialsWithToken(String token, String subscription, String frm, String assureId,
            String med, String passiveLiveness, String acas, String ozone) {
        Credential c = new Credential();
        c.token = token;
        c.subscription = subscription;
        c.setEndpoints(frm, assureId, med, passiveLiveness, acas, ozone);
        credential = c;
    }

    public static void setToken(String token) {
        if (credential != null) credential.token = token;
    }

    private void setEndpoints(String frm, String assureId, String med, String passiveLiveness, String acas, String ozone) {
        endpoints.frmEndpoint = frm;
        endpoints.assureIdEndpoint = assureId;
        endpoints.medEndpoint = med;
        endpoints.passiveLivenessEndpoint = passiveLiveness;
        endpoints.acasEndpoint = acas;
        endpoints.ozoneEndpoint = ozone;
    }

    /** An authorize endpoint and either a token or a user name and password. */
    public boolean isReady() {
        return endpoints.acasEndpoint != null && !endpoints.acasEndpoint.isEmpty()
                && (token != null || (username != null && password != null));
    }

    public void setAuthorizations(SecureAuthorizations authorizations) {
        this.authorizations = authorizations;
    }
}

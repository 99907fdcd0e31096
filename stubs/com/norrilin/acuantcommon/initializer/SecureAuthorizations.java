// Stand-in for the document/face SDK's record of what its /authorize answer allows, which can't be
// had here. The setters keep the SDK's short names: d authenticated, e chipExtract, f ozone, g mode.
package com.norrilin.acuantcommon.initializer;

import com.norrilin.acuantcommon.type.ProcessingMode;

public final class SecureAuthorizations {
    public boolean authenticated;
    public boolean chipExtract;
    public boolean ozone;
    public ProcessingMode processingMode = ProcessingMode.DataCapture;

    public void d(boolean authenticated) { this.authenticated = authenticated; }
    public void e(boolean chipExtract) { this.chipExtract = chipExtract; }
    public void f(boolean ozone) { this.ozone = ozone; }
    public void g(ProcessingMode processingMode) { this.processingMode = processingMode; }
}

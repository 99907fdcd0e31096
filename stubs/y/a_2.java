// Stand-in for the document/face SDK's image-processing package initialiser, which can't be had
// here: there is no native library to load, so it reports success.
package y;

import android.content.Context;

import acas.auth.InitCallback;
import acas.auth.InitPackage;
import credential.Credential;

public final class a_2 implements InitPackage {
    @Override
    public void initialize(Credential credential, Context context, InitCallback callback) {
        callback.onSuccess();
    }
}

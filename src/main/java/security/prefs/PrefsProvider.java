/*
 * Opens a SharedPreferences file whose keys are encrypted with AES256-SIV and whose values are
 * encrypted with AES256-GCM. Both use a master key that createMasterKey builds from an Android
 * Keystore spec. openEncryptedPrefs calls createMasterKey on every open and turns its checked
 * errors into an unchecked IllegalStateException.
 */
package security.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsProvider {

    /**
     * Single shared instance; the class keeps no state.
     */
    public static final PrefsProvider INSTANCE = new PrefsProvider();

    public final SharedPreferences openEncryptedPrefs(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        SharedPreferences create;
        try {
            create = EncryptedSharedPreferences.create(context, fileName, createMasterKey(context), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (java.security.GeneralSecurityException | java.io.IOException e) {
            // Keystore and file errors reach callers as IllegalStateException with the original
            // exception as its cause, so callers need no checked handling.
            throw new IllegalStateException(e);
        }
        Intrinsics.checkNotNullExpressionValue(create, "create(\n            cont…heme.AES256_GCM\n        )");
        return create;
    }

    public final MasterKey createMasterKey(Context context) throws java.security.GeneralSecurityException, java.io.IOException {
        // MasterKey.Builder accepts only a 256-bit GCM/NoPadding spec whose alias matches its
        // default alias. Changing any of these makes build() fail.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(MasterKey.DEFAULT_MASTER_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(new String[]{KeyProperties.BLOCK_MODE_GCM}).setEncryptionPaddings(new String[]{KeyProperties.ENCRYPTION_PADDING_NONE}).setKeySize(MasterKey.DEFAULT_AES_GCM_MASTER_KEY_SIZE).build();
        Intrinsics.checkNotNullExpressionValue(spec, "Builder(\n            MAS…IZE)\n            .build()");
        // build() creates the key under the default alias in the Android Keystore when it is
        // absent and reuses it otherwise, so every file opened here shares one key.
        MasterKey build = new MasterKey.Builder(context).setKeyGenParameterSpec(spec).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(context)\n       …pec)\n            .build()");
        return build;
    }
}

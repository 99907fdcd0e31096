/*
 * Checks runtime permissions through ContextCompat. The list version stops at the first permission
 * not granted and returns true for an empty list.
 */
package app.extensions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;

public final class PermissionExtKt {

    public static boolean arePermissionsGranted(Context context, List<String> permissions) {
        Iterator<String> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            boolean granted = isPermissionGranted(context, iterator.next());
            // logDebug has an empty body, so this line only builds a string.
            LogExtKt.logDebug(".arePermissionsGranted = " + granted);
            if (!granted) {
                return false;
            }
        }

        return true;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED, including denied, counts as false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

/*
 * Opens the Google Play services phone-number hint picker from a fragment, so the user can pick a
 * number known to the device instead of typing it.
 */
package app.phone;

import android.content.Context;
import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneHintHelper {
    public static final PhoneHintHelper INSTANCE = new PhoneHintHelper();

    public final void requestPhoneHint(Fragment fragment) throws IntentSender.SendIntentException {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Asks only for phone-number identifiers.
        HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
        Context context = fragment.getContext();
        // If the fragment is not attached to a context, nothing opens and no error is raised.
        if (context != null) {
            // The chosen number returns to the fragment's onActivityResult under request code 500.
            // A failed launch throws SendIntentException to the caller.
            fragment.startIntentSenderForResult(Credentials.getClient(context).getHintPickerIntent(hintRequest).getIntentSender(), 500, null, 0, 0, 0, null);
        }
    }
}

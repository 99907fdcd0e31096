package iq.sgate.tas_heel

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's Play services, which Robolectric lacks: answers what the test sets, SUCCESS by default. */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = result

    companion object {
        var result = ConnectionResult.SUCCESS
    }
}

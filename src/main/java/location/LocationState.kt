package location

import android.location.Location

/** What the location flow reports: a fix, GPS switched off, or no location permission */
sealed class LocationState {
    data class Success(val location: Location) : LocationState()
    object GpsDisabled : LocationState()
    object PermissionDenied : LocationState()
}

/*
 * Fetches a single device location as a cold Flow of LocationState built on the fused location
 * provider. stoppableLocationListener stores a callback in the shared listener field, then
 * requestLocationUpdates registers that stored callback on the main looper, and stopUpdates
 * unregisters it and clears the field. The listener must be set before requestLocationUpdates
 * runs. A second collection replaces the field, so the earlier callback can no longer be removed
 * through stopUpdates.
 */
package iq.sgate.tas_heel.utilities.helpers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import extensions.arePermissionsGranted
import extensions.isGpsEnabled
import extensions.logDebug
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import location.LocationState

class LocationManager(private val context: Context) {

    private val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private val locationRequest: LocationRequest = provideRequest()
    private var listener: LocationCallback? = null

    companion object {
        private val permissions = arrayListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        /**
         * Returns the same ArrayList instance on every call.
         */
        fun getPermissions() = permissions
    }

    private fun provideRequest() = LocationRequest
        .create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)


    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        val looper = Looper.getMainLooper()
        // The `!!` throws if listener is null, for example after stopUpdates or before
        // stoppableLocationListener has assigned it.
        locationClient.requestLocationUpdates(locationRequest, listener!!, looper)
    }

    fun stopUpdates() {
        listener?.let {
            locationClient.removeLocationUpdates(it)
        }
        this.listener = null
        "Stopping Location Manager && listener = $listener".logDebug()
    }

    // Emits a single location result (or the reason none can be obtained) and stops updates afterwards
    fun stoppableLocationListener() = callbackFlow<LocationState> {

        listener = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // A result without a last location is ignored, and updates keep running until a
                // usable one arrives.
                val location = locationResult.lastLocation ?: return
                trySend(LocationState.Success(location))
                // Unregistering after the first location means only one Success is sent. The
                // channel stays open until the collector cancels.
                stopUpdates()
            }
        }

        // GPS is checked before permissions, so a device with GPS off reports GpsDisabled even
        // when permissions are missing.
        if (!context.isGpsEnabled()) {
            trySend(LocationState.GpsDisabled)
            listener = null
        }
        else if (context.arePermissionsGranted(getPermissions())) {
            requestLocationUpdates()
        } else {
            trySend(LocationState.PermissionDenied)
            listener = null
        }

        // Runs when the collector cancels. stopUpdates is a no-op on an already null listener.
        awaitClose { stopUpdates() }

    }

}

/*
 * Starts and stops periodic location updates from the fused location provider, delivered as
 * broadcasts to LocationReceiver through one shared PendingIntent. Each call records the resulting
 * state with PreferenceHolder, so other code can tell whether tracking is on. The request asks for
 * balanced power accuracy, with updates no more often than every 30 minutes and only after 500
 * metres of movement.
 */
package fr.velnerel.platinium.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import fr.velnerel.platinium.pref.PreferenceHolder
import fr.velnerel.platinium.receiver.LocationReceiver
import java.util.concurrent.TimeUnit

internal object LocationHelper {
    const val REQUEST_LOCATION = 3276

    /**
     * The same request code, intent and flags give an equal PendingIntent, which lets stop remove
     * updates registered by start. Mutable, so the fused location provider can add the location result to it.
     */
    private fun getPendingIntent(context: Context): PendingIntent {
        return PendingIntent.getBroadcast(context, REQUEST_LOCATION, LocationReceiver.getIntent(context), PendingIntent.FLAG_MUTABLE)
    }

    @SuppressLint("MissingPermission")
    fun stopLocationTracking(context: Context){
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        fusedLocationProviderClient.removeLocationUpdates(getPendingIntent(context))
        // Cleared at once, without waiting for the removal task to finish.
        PreferenceHolder.setLocationUpdateEnabled(context,false)
    }

    private fun getLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            interval = TimeUnit.MINUTES.toMillis(30)
            fastestInterval = TimeUnit.MINUTES.toMillis(30)
            smallestDisplacement = 500f
            // After 7 days the provider drops the request, so tracking resumes only when
            // startLocationTracking runs again.
            setExpirationDuration(TimeUnit.DAYS.toMillis(7))
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationTracking(context:Context){
        // Either permission suffices; with neither, nothing is registered and the stored flag
        // keeps its old value.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            val pendingIntent = getPendingIntent(context)
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            fusedLocationProviderClient.requestLocationUpdates(getLocationRequest(), pendingIntent)
            // Written as soon as the request is sent, without waiting on the returned task.
            PreferenceHolder.setLocationUpdateEnabled(context,true)
        }
    }
}

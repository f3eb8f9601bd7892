/*
 * Turns each location broadcast into background work: onReceive pulls the newest fix from the
 * intent, logs its coordinates, schedules the worker with it and only then records the
 * last-location date, while getIntent supplies the explicit intent aimed at this receiver.
 */
package fr.velnerel.platinium.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationResult
import fr.velnerel.platinium.log.PlatiniumLogger
import fr.velnerel.platinium.pref.PreferenceHolder
import fr.velnerel.platinium.worker.LocationUpdateWorker

/**
 * Target of the location updates that LocationHelper requests; the last location is handed to
 * LocationUpdateWorker and its date stored.
 */
class LocationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // With no result in the intent, or a result with no last location, the call returns before
        // anything is scheduled or stored.
        val location = LocationResult.extractResult(intent)?.lastLocation ?: return

        PlatiniumLogger.d("location received ${location.latitude} ${location.longitude}")

        LocationUpdateWorker.schedule(context, location)
        PreferenceHolder.setLastLocationDate(context)
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, LocationReceiver::class.java)
    }
}

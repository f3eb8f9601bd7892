/*
 * Fetches the device's last known location once through the fused location provider and passes it
 * to the callback as a Mapbox point. The point is null when coarse location permission is missing
 * or no location is known.
 */
package fr.velnerel.template.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationServices
import com.mapbox.geojson.Point

fun startGPSLocation(activity: Activity, setPoint: (point: Point?) -> Unit) {
    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
    if (ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // The callback still fires without permission, so callers get an answer rather than
        // waiting.
        setPoint.invoke(null)
        return
    }

    fusedLocationProviderClient.lastLocation.addOnSuccessListener { location: Location? ->
        setPoint.invoke(location?.let {
            Point.fromLngLat(
                it.longitude,
                it.latitude
            )
        })
    }
}

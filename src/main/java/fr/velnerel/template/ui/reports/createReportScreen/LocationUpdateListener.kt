/*
 * Copies each location fix delivered by the platform into a Compose state, so composables reading
 * it recompose with the newest position.
 */
package fr.velnerel.template.ui.reports.createReportScreen

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import androidx.compose.runtime.MutableState

class LocationUpdateListener(
    private val location: MutableState<Location>
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        this.location.value = location
    }

    /**
     * Status and provider changes are ignored, so the state keeps the last fix.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {
    }
}

/*
 * Picks the list element nearest to a coordinate by linear scan, returning the coordinate itself
 * when the list is empty.
 */
package fr.velnerel.template.utils

import com.mapbox.mapboxsdk.geometry.LatLng

fun List<LatLng>.findNearestTo(location: LatLng): LatLng {
    var closestLocation: LatLng? = this.firstOrNull()
    this.forEach {
        if (location.distanceTo(it) < location.distanceTo(closestLocation!!)) {
            closestLocation = it
        }
    }

    return closestLocation ?: location
}

/*
 * Wraps an ordered list of LatLng coordinates in a value type that compares by content.
 */
package fr.velnerel.template.ui.openexplore.map

import com.mapbox.mapboxsdk.geometry.LatLng

data class TrackData(
    val latLngs: List<LatLng>
)

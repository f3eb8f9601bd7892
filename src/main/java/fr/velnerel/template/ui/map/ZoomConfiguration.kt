/*
 * Gives two zoom targets for the map: a polygon, or a point paired with an explicit zoom level.
 */
package fr.velnerel.template.ui.map

import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng

sealed interface ZoomConfiguration {
    data class PolygonZoomConfiguration(val target: Polygon) : ZoomConfiguration
    data class PointZoomConfiguration(val target: LatLng, val zoom: Double) : ZoomConfiguration
}

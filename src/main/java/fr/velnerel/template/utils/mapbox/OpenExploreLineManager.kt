/*
 * Keeps one LineManager for the app and hands out a fresh one on each call, after clearing every
 * line drawn by the previous one.
 */
package fr.velnerel.template.utils.mapbox

import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager

object OpenExploreLineManager {
    private var lineManager: LineManager? = null

    fun clearAndGetLineManager(
        mapView: MapView,
        mapboxMap: MapboxMap,
        style: Style
    ): LineManager {
        // Skipped on the first call, when no manager exists yet.
        lineManager?.deleteAll()

        val lManager = LineManager(mapView, mapboxMap, style)
        lineManager = lManager

        return lManager
    }
}

/*
 * Map helpers for the UI tests: they find the Mapbox view in the window's view tree, wait until
 * its style is fully loaded, send it taps at geographic positions, and read back what the style's
 * GeoJSON sources hold. A loaded map is passed around as the pair of its view and its map.
 */
package fr.velnerel.template.ui.map

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

/** The view and all the views under it. */
fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews() } } ?: emptyList())

/** The map on screen once its style has loaded, and its view. */
fun AndroidComposeTestRule<*, *>.loadedMap(): Pair<MapView, MapboxMap> {
    // Written by the getMapAsync callback on the UI thread and read by the waiting loop.
    var found: Pair<MapView, MapboxMap>? = null
    // Each poll takes the last attached map view in a depth-first walk and asks for its map;
    // `found` is set only once the style reports fully loaded, and `waitForIdle` lets the callback
    // run before the check. After 15 seconds `waitUntil` throws, so `found!!` is only reached with
    // a value.
    waitUntil(15_000) {
        runOnUiThread {
            activity.window.decorView.allViews().filterIsInstance<MapView>().lastOrNull { it.isAttachedToWindow }?.let { view ->
                view.getMapAsync { map -> if (map.style?.isFullyLoaded == true) found = view to map }
            }
        }
        waitForIdle()
        found != null
    }
    return found!!
}

/** The loaded style of the map on screen. */
val Pair<MapView, MapboxMap>.style: Style get() = second.style!!

/** A finger's tap on the map view where the position is drawn (or that many pixels above it). */
fun AndroidComposeTestRule<*, *>.tapMap(map: Pair<MapView, MapboxMap>, position: LatLng, abovePx: Float = 0f) {
    runOnUiThread {
        // The position is projected into the map view's pixels; screen y grows downward, so
        // subtracting `abovePx` moves the tap up.
        val at = map.second.projection.toScreenLocation(position).apply { y -= abovePx }
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp, which makes a zero-length tap sent straight to the map
        // view.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, at.x, at.y, 0)
            map.first.dispatchTouchEvent(event)
            event.recycle()
        }
    }
    waitForIdle()
}

/** The features of the style's source, with a property of each. */
fun Style.features(sourceId: String) = (getSource(sourceId) as GeoJsonSource).querySourceFeatures(null)

/** The lines the map's line managers hold, as the style's line sources show them. */
fun Style.lines() = sources.filter { it.id.startsWith("mapbox-android-line-source") }
    .flatMap { (it as GeoJsonSource).querySourceFeatures(null) }
    .filter { (it.geometry() as LineString).coordinates().isNotEmpty() }

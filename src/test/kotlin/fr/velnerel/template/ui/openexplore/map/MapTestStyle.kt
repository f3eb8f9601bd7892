/*
 * Builds a real loaded Mapbox style under Robolectric for the map tests.
 */
package fr.velnerel.template.ui.openexplore.map

import android.content.Context
import android.os.Looper
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import org.robolectric.Shadows.shadowOf

/** A loaded style of a map view, as the map screens get it in their style callback. */
fun loadedStyle(context: Context): Style {
    Mapbox.getInstance(context, "test-token")
    var loaded: Style? = null
    MapView(context).getMapAsync { map -> map.setStyle("mapbox://styles/mapbox/streets-v11") { loaded = it } }
    // Idling the main looper runs the map and style callbacks, so `loaded` is set before it is
    // returned.
    shadowOf(Looper.getMainLooper()).idle()
    return loaded!!
}

/*
 * Registers bitmaps in a Mapbox style under the ids its layers look up; the shared marker helpers
 * add the marker and cluster icons.
 */
package fr.velnerel.template.ui.openexplore.map.mapbox

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.compose.ui.graphics.Color
import com.mapbox.mapboxsdk.maps.Style
import fr.velnerel.template.R
import fr.velnerel.template.utils.mapbox.addMarkerImage
import fr.velnerel.template.utils.mapbox.addMarkersImages

/**
 * Puts into the style every image the map layers name: the types' pictures under their type id,
 * the default and coloured markers (color) and the cluster icon (endColor).
 */
fun addImagesToStyle(mapImages: Map<String, Bitmap>, style: Style, ctx: Context, color: Color, endColor: Color) {
    mapImages.forEach { (typeId, bitmap) -> style.addImage(typeId, bitmap) }
    addMarkersImages(style, ctx, color)
    // The cluster icon goes in under "cluster_icon_id", the id a cluster layer has to name to show
    // it.
    addMarkerImage(style, endColor, ContextCompat.getDrawable(ctx, R.drawable.ic_cluster), "cluster_icon_id")
}

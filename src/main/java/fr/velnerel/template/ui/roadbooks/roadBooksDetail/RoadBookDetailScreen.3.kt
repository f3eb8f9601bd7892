package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.ext.toHex
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.enums.MapContent
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.templatedata.enums.MapMode
import fr.velnerel.template.templatedata.enums.MapProvider
import fr.velnerel.template.templatedata.enums.MapboxStyle
import fr.velnerel.template.templatedata.ext.valueName
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.map.GenericMapView
import fr.velnerel.template.ui.map.ZoomConfiguration
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import android.graphics.Bitmap
import java.util.HashMap

// Map of the road book with markers on its start and end points; reports its size through setMapSize.
@Composable
fun DetailMapLayer(
    mapKey: String?,
    objects: TrailsObjects?,
    startPoint: Point,
    endPoint: Point,
    setMapSize: (IntSize) -> Unit,
    isEnd: Boolean = true,
    goToDetailScreen: (String, DetailType) -> Unit,
    images: HashMap<String, Bitmap> = hashMapOf(),
    types: List<Type>,
    mapViewModel: MapViewModel
    ) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
                .onSizeChanged {
                    // This reports the size after fillMaxHeight(0.3f). For example, 2000 px of
                    // available height gives a 600 px box.
                    setMapSize(it)
                }
                .fillMaxHeight(0.3f)
                .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The map is drawn only when both mapKey and objects are non-null. Otherwise the empty box
        // still takes up space and reports its size.
        mapKey?.let {
            objects?.let {
                // "+" builds a new map, so the caller's images are left untouched, and the
                // START_IMAGE and END_IMAGE entries replace any caller entries with the same keys.
                // These keys must match the values in singlePoints. The camera is centred on
                // endPoint, not startPoint. With a 1080 px width, aspectRatio(1.5f) gives a 720 px
                // tall map.
                GenericMapView(
                    key = mapKey,
                    component = MapComponent(
                        "",
                        "openexplore.map",
                        MapContent.ALL,
                        MapMarkerType.TYPE.valueName,
                        MapMode.NORMAL,
                        MapProvider.MAPBOX,
                        MapboxStyle.OUTDOORS
                    ),
                    types = types,
                    modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.5f),
                    objects = TrailsObjects(objects.gpxs, objects.geojsons),
                    activateLocation = false,
                    zoomConfiguration = ZoomConfiguration.PointZoomConfiguration(
                        position = LatLng(endPoint.latitude(), endPoint.longitude()),
                        zoom = 13.0
                    ),
                    routeColor = AppTheme.colors.primary300.toHex(),
                    navigateToDetail = goToDetailScreen,
                    images = images + mapOf(
                        "START_IMAGE" to AppCompatResources.getDrawable(context, R.drawable.dot_circle_solid)!!.apply {
                            // The start and end markers are tinted with the same secondary color;
                            // toBitmap captures the tint, and "!!" throws if the drawable cannot
                            // be loaded.
                            setTint(AppTheme.colors.secondary300.toArgb())
                        }.toBitmap(),
                        "END_IMAGE" to AppCompatResources.getDrawable(context, if (isEnd) R.drawable.flag_checkered_solid else R.drawable.map_marker_alt_solid)!!.apply {
                            // isEnd picks a checkered flag for the end point; otherwise a plain
                            // map marker is used.
                            setTint(AppTheme.colors.secondary300.toArgb())
                        }.toBitmap()
                    ),
                    singlePoints = mapOf(
                        startPoint to "START_IMAGE",
                        endPoint to "END_IMAGE"
                    ),
                    mapViewModel = mapViewModel
                )
            }
        }
    }
}

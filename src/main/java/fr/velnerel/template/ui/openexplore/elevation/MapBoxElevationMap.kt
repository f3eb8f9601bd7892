/*
 * Shows a map for a map component, driven by the map state that the view model exposes. The
 * top-level composable draws nothing unless the component has an id. Otherwise it switches between
 * an error screen, a centred spinner and the loaded content. The loaded content picks a camera
 * framing from whichever of the start and end points are known. It then passes that framing, the
 * start and end markers, the state's marker images and trail data, and the view model's colours to
 * GenericMapView.
 */
package fr.velnerel.template.ui.openexplore.elevation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.ui.map.GenericMapView
import fr.velnerel.template.ui.map.ZoomConfiguration
import fr.velnerel.template.ui.openexplore.map.MapState
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.utils.mapbox.toMapBoxPoint
import com.mapbox.geojson.Point as MapBoxPoint

@Composable
fun MapBoxElevationMap(
    component: MapComponent?,
    mapboxToken: String,
    startPoint: Point?,
    endPoint: Point?,
    viewModel: MapViewModel,
    modifier: Modifier = Modifier
) {
    // A null component or a null id yields an empty composition, with no loader or error shown.
    if (component?.id != null) {
        val mapScreenState by viewModel.mapScreenState.collectAsState()
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Copying the delegated state into a local val lets the Loaded branch smart-cast it,
            // which a delegated property cannot do.
            when (val mapState = mapScreenState) {
                MapState.Error -> ErrorScreen()
                MapState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppTheme.colors.primary300)
                }
                is MapState.Loaded -> MapBoxElevationMapLoadedContent(
                    component,
                    mapboxToken,
                    startPoint,
                    endPoint,
                    mapState,
                    viewModel,
                )
            }
        }
    }
}

@Composable
fun MapBoxElevationMapLoadedContent(
    mapComponent: MapComponent,
    mapboxToken: String,
    startPoint: Point?,
    endPoint: Point?,
    screenState: MapState.Loaded,
    viewModel: MapViewModel,
) {
    // Centre on the known endpoint, frame both when both are known, else fall back to the default center
    val zoom = if (startPoint == null && endPoint == null) {
        // A missing default center falls back to latitude 0.0, longitude 0.0 and zoom 0.0.
        ZoomConfiguration.PointZoomConfiguration(
            LatLng(
                mapComponent.defaultCenter?.latitude ?: 0.0,
                mapComponent.defaultCenter?.longitude ?: 0.0,
            ),
            mapComponent.defaultCenter?.zoom?.toDouble() ?: 0.0,
        )
    } else if (startPoint != null && endPoint == null) {
        // With only one point known, the camera centres on it at a fixed zoom of 10.
        ZoomConfiguration.PointZoomConfiguration(LatLng(startPoint.latitude ?: 0.0, startPoint.longitude ?: 0.0), 10.0)
    } else if (startPoint == null && endPoint != null) {
        ZoomConfiguration.PointZoomConfiguration(LatLng(endPoint.latitude ?: 0.0, endPoint.longitude ?: 0.0), 10.0)
    } else {
        // Only reached when both points are non-null; fromLngLat takes longitude before latitude,
        // the reverse of LatLng above.
        val points = arrayOf(
            MapBoxPoint.fromLngLat(startPoint?.longitude ?: 0.0, startPoint?.latitude ?: 0.0),
            MapBoxPoint.fromLngLat(endPoint?.longitude ?: 0.0, endPoint?.latitude ?: 0.0),
        )
        // The ring holds just the two points and serves only to give the area that the camera
        // frames.
        val polygon = Polygon.fromLngLats(listOf(listOf(*points)))
        ZoomConfiguration.PolygonZoomConfiguration(polygon)
    }
    GenericMapView(
        mapboxToken = mapboxToken,
        mapComponent = mapComponent,
        types = screenState.types.orEmpty(),
        mapPaddings = intArrayOf(100, 100, 100, 800),
        customZoom = zoom,
        markerImages = screenState.images,
        customPoints = buildMap {
            // Both markers are map keys, so an end point equal to the start point replaces it and
            // leaves one marker.
            if (startPoint != null) {
                put(startPoint.toMapBoxPoint(), "default_marker")
            }
            if (endPoint != null) {
                put(endPoint.toMapBoxPoint(), "default_marker")
            }
        },
        clusterColorHex = viewModel.getClusterColor(),
        trailColor = viewModel.getTrailColor(),
        trailData = screenState.trailData,
        mapViewModel = viewModel,
    )
}

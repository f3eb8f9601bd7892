/*
 * Shows the map section of a detail screen, and a button for opening the map. When the map
 * component has an id, the screen observes the view model's map state. It shows a spinner while
 * loading, an error screen on failure, and once loaded a 400dp-high GenericMapView. The zoom
 * target comes from the track data when trail objects are given, and otherwise from the single
 * detail point. The button and its preview use the same primary color.
 */
package fr.velnerel.template.ui.detail.subScreens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.ext.toHex
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.ui.map.GenericMapView
import fr.velnerel.template.ui.map.ZoomConfiguration
import fr.velnerel.template.ui.openexplore.map.MapState
import fr.velnerel.template.ui.openexplore.map.MapViewModel

/**
 * Draws nothing when component is null or has a null id, and only in the other case is the map
 * state collected.
 */
@Composable
fun DetailScreenMap(
    component: MapComponent?,
    mapboxToken: String,
    detaillableTypes: List<Type>,
    mapViewModel: MapViewModel,
    modifier: Modifier = Modifier,
    objects: TrailsObjects? = null,
    details: PointWithDetails? = null
) {
    if (component?.id != null) {
        // collectAsState makes this composable recompose on each new map state, so the when below
        // always follows the latest value.
        val state = mapViewModel.mapScreenState.collectAsState()
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            when (state.value) {
                MapState.Loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(30.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = AppTheme.colors.primary300)
                    }
                }
                MapState.Error -> {
                    ErrorScreen()
                }
                is MapState.Loaded -> {
                    // Zoom on the tracks outline when objects are given, otherwise on the single point
                    val configuration = if (objects != null) {
                        // flatMap over the groups, with a map inside each group, yields one list
                        // of Points per track item. For example, two groups holding 2 and 1 items
                        // give 3 point lists. GeoJSON points take longitude first.
                        val points = mapViewModel.getTrackData(objects)
                            .flatMap {
                                it.map {
                                    it.latLngs.map { latLng ->
                                        Point.fromLngLat(latLng.longitude, latLng.latitude)
                                    }
                                }
                            }
                        // This checks that there are no track items, not that there are no
                        // coordinates. With no items, no custom zoom is passed.
                        if (points.isEmpty()) {
                            null
                        } else {
                            // Each per-item point list becomes one ring of the polygon, and the
                            // polygon is only used to frame the zoom.
                            val polygon = Polygon.fromLngLats(points)
                            ZoomConfiguration.PolygonZoomConfiguration(polygon)
                        }
                    } else {
                        // When there are neither objects nor details, configuration stays null.
                        details?.let {
                            // A missing latitude or longitude falls back to 0.0. For example, a
                            // null latitude with longitude 2.35 zooms to (0.0, 2.35) at level 8.0.
                            val latitude = (it.point.latitude ?: 0.0)
                            val longitude = (it.point.longitude ?: 0.0)
                            ZoomConfiguration.PointZoomConfiguration(
                                LatLng(latitude, longitude),
                                8.0
                            )
                        }
                    }

                    Box(
                        modifier = Modifier
                            .height(400.dp)
                            .fillMaxWidth()
                    ) {
                        GenericMapView(
                            mapboxToken = mapboxToken,
                            mapComponent = component,
                            types = detaillableTypes,
                            points = details?.let { listOf(it) } ?: emptyList(),
                            trailColor = AppTheme.colors.primary300.toHex(),
                            defaultMarkerColor = AppTheme.colors.primary300,
                            trailData = objects,
                            customZoom = configuration,
                            mapViewModel = mapViewModel
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stateless button: the caller gives the click action and placement through the modifier.
 */
@Composable
fun MapGoToButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(23.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.primary300
        ),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
    ) {
        Text(text = "See on map", color = Color.White)
    }
}

@Preview
@Composable
fun PreviewMapGoToButton() {
    Box(modifier = Modifier.size(200.dp)) {
        // The modifier is passed by position as the second argument.
        MapGoToButton(
            onClick = {},
            Modifier
                .padding(end = 20.dp, bottom = 20.dp)
        )
    }
}

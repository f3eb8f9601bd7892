/*
 * Shows a road book route on a full-screen map, driven by the state of
 * RoadBookMapFullScreenViewModel. On first composition the road book and optional step ids are
 * handed to the view model, whose state flow is then collected: Loading shows a spinner, Loaded
 * renders GenericMapView, and Error reports a snackbar and navigates back. In the loaded case the
 * start and end points of the state frame the initial zoom and get their own tinted marker images,
 * added to the view model's marker images under the "START_IMAGE" and "END_IMAGE" keys.
 */
package fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import fr.velnerel.template.R
import fr.velnerel.template.ext.toHex
import fr.velnerel.template.templatedata.enums.MapContent
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.templatedata.enums.MapMode
import fr.velnerel.template.templatedata.enums.MapProvider
import fr.velnerel.template.templatedata.enums.MapboxStyle
import fr.velnerel.template.templatedata.ext.valueName
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.map.GenericMapView
import fr.velnerel.template.ui.map.ZoomConfiguration
import fr.velnerel.template.ui.openexplore.map.MapViewModel

/**
 * Both view models default to Hilt-provided instances, so callers normally pass only ids and
 * callbacks; isEndFlag only chooses the icon drawn at the end point.
 */
@Composable
fun RoadBookMapFullScreenScreen(
    mapId: String?,
    roadBookId: String,
    roadBookStepId: String?,
    isEndFlag: Boolean,
    onBackNavigationClick: () -> Unit,
    showSnackBar: (type: SnackBarType, message: String) -> Unit,
    goToDetailScreen: (id: String, detailType: DetailType) -> Unit,
    model: RoadBookMapFullScreenViewModel = hiltViewModel(),
    mapViewModel: MapViewModel = hiltViewModel(),
) {
    // Needed both to load the marker drawables and to read the error string.
    val context = LocalContext.current
    // Each new state emitted by the view model triggers recomposition of the when branch below.
    val state by model.state.collectAsState()

    // Keyed on the view model, so the ids are sent once per view model instance rather than on
    // every recomposition; new ids passed to the same instance do not re-run it.
    LaunchedEffect(key1 = model) {
        model.setRoadBookIds(roadBookId, roadBookStepId)
    }

    // Binding the state to a local val lets the Loaded branch smart-cast and read its fields.
    when (val currentState = state) {
        RoadBookMapFullScreenViewModel.State.Loading -> LoadingScreen()
        is RoadBookMapFullScreenViewModel.State.Loaded -> {
            // With a null mapId the loaded state renders nothing, since mapId is passed as the
            // Mapbox token.
            if (mapId != null) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The zoom polygon lists the four corners of the box built from the two
                    // points, e.g. start (lng 2, lat 48) and end (lng 3, lat 49) give (2,48),
                    // (3,49), (3,48), (2,49). customPoints ties each point to an image key that
                    // must exist in markerImages; with Kotlin's map plus the right-hand entries
                    // win if the view model already uses the same keys.
                    GenericMapView(
                        mapboxToken = mapId,
                        mapComponent = MapComponent(
                            id = "",
                            component = "openexplore.map",
                            content = MapContent.ALL,
                            marker = MapMarkerType.TYPE.valueName,
                            mode = MapMode.NORMAL,
                            provider = MapProvider.MAPBOX,
                            mapboxStyle = MapboxStyle.OUTDOORS
                        ),
                        types = emptyList(),
                        modifier = Modifier.fillMaxSize(),
                        hasFullScreenButton = true,
                        trailColor = AppTheme.colors.primary300.toHex(),
                        trailData = currentState.trailData,
                        goToDetailScreen = goToDetailScreen,
                        onClickExitFullScreen = onBackNavigationClick,
                        mapViewModel = mapViewModel,
                        points = currentState.points,
                        // Zoom on the box spanned by the start and end points
                        customZoom = ZoomConfiguration.PolygonZoomConfiguration(
                            target = Polygon.fromLngLats(
                                listOf(
                                    listOf(
                                        Point.fromLngLat(
                                            currentState.startPoint.longitude(),
                                            currentState.startPoint.latitude()
                                        ),
                                        Point.fromLngLat(
                                            currentState.endPoint.longitude(),
                                            currentState.endPoint.latitude()
                                        ),
                                        Point.fromLngLat(
                                            currentState.endPoint.longitude(),
                                            currentState.startPoint.latitude()
                                        ),
                                        Point.fromLngLat(
                                            currentState.startPoint.longitude(),
                                            currentState.endPoint.latitude()
                                        ),
                                    )
                                )
                            )
                        ),
                        customPoints = mapOf(
                            currentState.startPoint to "START_IMAGE",
                            currentState.endPoint to "END_IMAGE"
                        ),
                        markerImages = currentState.markerImages +
                                mapOf(
                                    "START_IMAGE" to AppCompatResources.getDrawable(
                                        context,
                                        R.drawable.dot_circle_solid
                                    )!!.apply {
                                        // The start marker is tinted with secondary300 before
                                        // being turned into a bitmap; the !! throws if the
                                        // drawable cannot be loaded.
                                        setTint(AppTheme.colors.secondary300.toArgb())
                                    }.toBitmap(),
                                    "END_IMAGE" to AppCompatResources.getDrawable(
                                        //TODO:if not an end point (like intermediate or start point) we display pin map marker icon
                                        context,
                                        if (isEndFlag)
                                            R.drawable.flag_checkered_solid
                                        else
                                            R.drawable.map_marker_alt_solid
                                    )!!.apply {
                                        // The end icon is a checkered flag when isEndFlag is true
                                        // and a map pin otherwise, tinted in the same colour as
                                        // the start marker.
                                        setTint(AppTheme.colors.secondary300.toArgb())
                                    }.toBitmap(),
                                )
                    )
                }
            }
        }

        // Error is compared as a single object, so this effect runs once while the state stays
        // Error instead of on each recomposition.
        RoadBookMapFullScreenViewModel.State.Error -> LaunchedEffect(key1 = currentState) {
            // The message comes from a string resource, so it follows the device language.
            showSnackBar(SnackBarType.Error, context.getString(R.string.roadbook_error_map))
            // Leaves the screen right after reporting, so the user never sees an empty map.
            onBackNavigationClick()
        }
    }
}

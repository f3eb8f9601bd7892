/*
 * Renders the map of one map component from MapViewModel's screen state: loading and error screens
 * until data arrives, then GenericMapView. Before drawing, it hides points by the component's
 * stored filter and drops the points or trails that the component's content setting excludes.
 * Types, images, quizzes and colours go through as given.
 */
package fr.velnerel.template.ui.openexplore.map.mapbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import fr.velnerel.template.templatedata.enums.MapContent
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.map.GenericMapView
import fr.velnerel.template.ui.openexplore.map.MapState
import fr.velnerel.template.ui.openexplore.map.MapViewModel

/**
 * The map of a map component once its data is loaded: the points (less those whose types are all
 * filtered out for this component) and the trails as its content says, the quizzes, in the
 * template's colours.
 */
@Composable
fun MapBoxMap(
    mapComponent: MapComponent,
    mapboxToken: String,
    goToDetailScreen: ((String, DetailType) -> Unit)?,
    mapViewModel: MapViewModel,
) {
    val mapScreenState by mapViewModel.mapScreenState.collectAsState()
    when (val state = mapScreenState) {
        MapState.Loading -> LoadingScreen()
        MapState.Error -> ErrorScreen()
        is MapState.Loaded -> {
            // The filter screen stores the types switched off for this component
            val hiddenTypesId = mapViewModel.getFilteredTypesId(mapComponent.id).orEmpty()
            // A null content counts as ALL, so both points and trails are shown.
            val showPoints = mapComponent.content == null || mapComponent.content == MapContent.POINT || mapComponent.content == MapContent.ALL
            val showTrails = mapComponent.content == null || mapComponent.content == MapContent.TRAIL || mapComponent.content == MapContent.ALL
            // A point stays when it has no types or at least one type that is not hidden. Types
            // [a, b] with hidden [a] are kept; with hidden [a, b] the point is dropped. When
            // showPoints is false the list is empty.
            val points = state.points.orEmpty().filter { point ->
                showPoints && (point.point.typesId.isNullOrEmpty() || point.point.typesId!!.any { it !in hiddenTypesId })
            }
            // Trail data is passed as null when trails are not shown for this content.
            GenericMapView(
                mapboxToken = mapboxToken,
                mapComponent = mapComponent,
                types = state.types.orEmpty(),
                points = points,
                markerImages = state.images,
                quizzes = state.quizzes.orEmpty(),
                clusterColorHex = mapViewModel.getClusterColor(),
                trailColor = mapViewModel.getTrailColor(),
                trailData = state.trailData.takeIf { showTrails },
                goToDetailScreen = goToDetailScreen,
                mapViewModel = mapViewModel,
            )
        }
    }
}

/*
 * Shows an elevation feature as a small local navigation graph with one main destination and two
 * point-search destinations. The start and end points live in remembered state held above the
 * NavHost, so they persist while the user moves between destinations. Each search destination
 * writes its point into that state and pops back, and the main screen then reads the new value.
 * The points list collected from the view model feeds both search destinations.
 */
package fr.velnerel.template.ui.openexplore.elevation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.ListMode
import fr.velnerel.template.templatedata.enums.MapContent
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.templatedata.enums.MapMode
import fr.velnerel.template.templatedata.enums.MapProvider
import fr.velnerel.template.templatedata.ext.valueName
import fr.velnerel.template.templatedata.vo.ElevationComponent
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.ui.searchPoint.SearchPointComponent

/**
 * Hosts the elevation flow; when no view model is passed, a Hilt-provided MapViewModel is used.
 */
@Composable
fun ElevationScreen(
    mapboxToken: String?,
    layout: Layout,
    openDrawer: () -> Unit,
    elevationComponent: ElevationComponent,
    onBackPressed: () -> Unit,
    viewModel: MapViewModel = hiltViewModel()
) {
    // The empty initial list lets the search screens render before the flow emits anything.
    val points by viewModel.pointsFlow.collectAsState(initial = emptyList())
    val navController = rememberNavController()
    // Keyed on navController, so the action holder is rebuilt only when the controller instance
    // changes.
    val action = remember(navController) { ElevationScreenAction(navController) }

    // Keyed on viewModel, so the top-bar icons are cleared once per view model instance, not on
    // every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.topAppBarIconManager.clearIcons()
    }

    // Null means no start point has been chosen yet; the setter is handed to the start-search
    // route.
    val (startValue, setStartValue) = remember {
        mutableStateOf<Point?>(null)
    }
    // Same pattern as the start point, written only by the end-search route.
    val (endValue, setEndValue) = remember {
        mutableStateOf<Point?>(null)
    }

    // The main elevation route is the start destination, so the search routes are reached only
    // through the action callbacks.
    NavHost(navController = navController, startDestination = "ELEVATION_COMPONENT", Modifier.fillMaxSize()) {
        composable("ELEVATION_COMPONENT") {
            // Receives the current start and end points and navigates to a selection route through
            // the callbacks from ElevationScreenAction.
            ElevationMainScreen(
                elevationMap = elevationComponent.elevationMap,
                mapboxToken = mapboxToken,
                layout = layout,
                openDrawer = openDrawer,
                viewModel = viewModel,
                startPoint = startValue,
                endPoint = endValue,
                onSelectStartPoint = action.goToStartPointSelection,
                onSelectEndPoint = action.goToEndPointSelection,
                onBackPressed = onBackPressed
            )
        }
        composable("ELEVATION_SEARCH_START_POINT_SCREEN") {
            // When the component defines no selection map, a default map is built showing all
            // content, clustered by type marker, with no provider.
            val selectMap =
                elevationComponent.selectMap ?: MapComponent("", "openexplore.map", content = MapContent.ALL, marker = MapMarkerType.TYPE.valueName, mode = MapMode.CLUSTER, provider = MapProvider.NONE)
            // Default list used when none is configured: points shown in compact mode.
            val validList = elevationComponent.list ?: ListComponent("", content = ListContent.POINT, mode = ListMode.COMPACT_LIST)
            // A pick from the list (through its point) or directly on the map stores the start
            // point and pops back to the main screen.
            SearchPointComponent(
                mapBoxToken = mapboxToken,
                points = points,
                layout = layout,
                openDrawer = openDrawer,
                onBackPressed = { navController.popBackStack() },
                listComponent = validList,
                leadingIcon = {},
                trailingIcon = {},
                label = {},
                onItemClick = {
                    setStartValue(it.point)
                    navController.popBackStack()
                },
                mapComponent = selectMap,
                onPointSelectedOnMap = {
                    setStartValue(it)
                    navController.popBackStack()
                }
            )
        }
        // Mirrors the start-point route with the same fallbacks, but writes the end point instead.
        composable("ELEVATION_SEARCH_END_POINT_SCREEN") {
            val selectMap =
                elevationComponent.selectMap ?: MapComponent("", "openexplore.map", content = MapContent.ALL, marker = MapMarkerType.TYPE.valueName, mode = MapMode.CLUSTER, provider = MapProvider.NONE)
            val validList = elevationComponent.list ?: ListComponent("", content = ListContent.POINT, mode = ListMode.COMPACT_LIST)
            SearchPointComponent(
                mapBoxToken = mapboxToken,
                points = points,
                layout = layout,
                openDrawer = openDrawer,
                onBackPressed = { navController.popBackStack() },
                listComponent = validList,
                leadingIcon = {},
                trailingIcon = {},
                label = {},
                onItemClick = {
                    setEndValue(it.point)
                    navController.popBackStack()
                },
                mapComponent = selectMap,
                onPointSelectedOnMap = {
                    setEndValue(it)
                    navController.popBackStack()
                }
            )
        }
    }
}

/*
 * Hosts a two-screen navigation flow for choosing a point: a list screen starts, and a
 * map-selection screen is reachable from it. Both screens share one remembered selected point held
 * above the NavHost, and selection changes are forwarded to the caller through
 * onPointSelectedOnMap.
 */
package fr.velnerel.template.ui.searchPoint

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.templatedata.vo.MapComponent

@Composable
fun SearchPointComponent(
    mapBoxToken: String?,
    points: List<PointWithDetails>,
    layout: Layout,
    openDrawer: () -> Unit,
    onBackPressed: () -> Unit,
    listComponent: ListComponent,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    label: @Composable (() -> Unit)? = null,
    onItemClick: (point: PointWithDetails) -> Unit,
    mapComponent: MapComponent,
    onPointSelectedOnMap: (point: Point?) -> Unit
) {
    val navController = rememberNavController()
    // Remembered outside the NavHost, so both destinations read and write the same selection
    // across recompositions; it starts as null until a point is chosen.
    val (point, setPoint) = remember { mutableStateOf<Point?>(null) }
    // Keyed on navController, so the actions object is rebuilt only if the controller instance
    // changes.
    val actions = remember(navController) { SearchPointActions(navController) }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {

        // Route strings here must match the composable routes below exactly, or navigation to them
        // fails.
        NavHost(
            navController = navController, startDestination = "SEARCH_POINT_LIST_SCREEN"
        ) {
            // A list-side selection updates the shared state first, so the map screen later opens
            // with that point preselected.
            composable("SEARCH_POINT_LIST_SCREEN") {
                SearchPointScreen(
                    layout = layout,
                    openDrawer = openDrawer,
                    onBackPressed = onBackPressed,
                    points = points,
                    listComponent = listComponent,
                    onPointSelectedOnMap = {
                        setPoint(it)
                        onPointSelectedOnMap(it)
                    },
                    leadingIcon = leadingIcon,
                    label = label,
                    onGoToSelectPointOnMap = actions.goToSelectPointOnMap,
                    onItemClick = onItemClick
                )
            }

            // Map taps only update the shared state through setPoint; the caller is notified once
            // onSetupResult fires, with the point held at that recomposition.
            composable("SELECT_POINT_ON_MAP_SCREEN") {
                GenericPointOnMapSelectionScreen(
                    mapComponent = mapComponent,
                    mapBoxToken = mapBoxToken,
                    layout = layout,
                    openDrawer = openDrawer,
                    pointSelection = point,
                    onPointSelection = setPoint,
                    onSetupResult = { onPointSelectedOnMap(point) },
                    onBackPressed = { navController.popBackStack() }
                )
            }
        }
    }
}

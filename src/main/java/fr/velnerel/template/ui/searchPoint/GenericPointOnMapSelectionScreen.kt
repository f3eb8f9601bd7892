/*
 * Lets the user choose a point on a map and confirm the choice. Points and types come from
 * MapViewModel flows, and the map is rebuilt each time the points list changes. The selection is
 * hoisted: taps go out through onPointSelection, and the label and button only change when the
 * caller passes a new pointSelection back in. The confirm button calls onSetupResult without an
 * argument, so the caller has to use the selection it already holds.
 */
package fr.velnerel.template.ui.searchPoint

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.map.GenericMapView
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.openexplore.map.MapViewModel

/**
 * Choice of a point on the map: a tap on a point's card selects it, and the button hands the
 * selection back.
 */
@Composable
fun GenericPointOnMapSelectionScreen(
    mapComponent: MapComponent,
    mapBoxToken: String?,
    layout: Layout,
    openDrawer: () -> Unit,
    pointSelection: Point?,
    onPointSelection: (point: Point?) -> Unit,
    onSetupResult: () -> Unit,
    onBackPressed: () -> Unit,
    mapViewModel: MapViewModel = hiltViewModel(),
) {
    // Empty until the flow emits; every new list rebuilds the map through the key below.
    val points by mapViewModel.pointsFlow.collectAsState(initial = emptyList())
    val types by mapViewModel.typesFlow.collectAsState(initial = emptyList())

    Column(modifier = Modifier.fillMaxSize()) {
        MenuAppBar(
            title = stringResource(R.string.open_explore_elevation_select_on_map),
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = onBackPressed
        )
        // weight takes whatever height the app bar, the label and the button leave, so the map
        // fills the middle.
        Box(modifier = Modifier.weight(1f)) {
            // Keyed on the points: the map takes its points when it is built, and they arrive after the first frame
            if (mapBoxToken != null) key(points) {
                // Without a token no map is drawn. The detail callback is used as the selection
                // hook: the id is looked up in the current points, and an id that is not found is
                // reported as null.
                GenericMapView(
                    mapboxToken = mapBoxToken,
                    mapComponent = mapComponent,
                    types = types,
                    points = points,
                    goToDetailScreen = { id, _ ->
                        onPointSelection(points.firstOrNull { it.point.id == id }?.point)
                    },
                    mapViewModel = mapViewModel
                )
            }
        }
        // With nothing selected, the label ends with the separator and an empty name.
        Text(
            text = stringResource(R.string.open_explore_elevation_selected_point) + " : " + (pointSelection?.name ?: ""),
            style = AppTheme.typography.subtitle1,
            color = AppTheme.colors.nuance400,
            modifier = Modifier.padding(16.dp)
        )
        // Disabled while pointSelection is null, so onSetupResult only fires with a point
        // selected.
        Button(
            onClick = onSetupResult,
            enabled = pointSelection != null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary300)
        ) {
            Text(text = stringResource(R.string.generic_validate), color = AppTheme.colors.onPrimary)
        }
    }
}

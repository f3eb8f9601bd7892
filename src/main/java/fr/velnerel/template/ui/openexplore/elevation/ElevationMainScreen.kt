/*
 * Lays out the elevation tool in a column: app bar, a map filling the space left, two point rows,
 * then the chart. The chosen points come from the caller, while the elevation data and the trail
 * tracks are flows in MapViewModel collected as state. An effect asks the view model to compute
 * whenever both points are set, and the chart appears once data is available. Picking a point is
 * left to the two callbacks.
 */
package fr.velnerel.template.ui.openexplore.elevation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.openexplore.map.MapViewModel

/**
 * The elevation profile: the trail's map with the chosen start and end points, the two points (a
 * tap opens their search screen) and, once both are chosen, the chart of the elevations between
 * them.
 */
@Composable
fun ElevationMainScreen(
    elevationMap: MapComponent?,
    mapboxToken: String?,
    layout: Layout,
    openDrawer: () -> Unit,
    viewModel: MapViewModel,
    startPoint: Point?,
    endPoint: Point?,
    onSelectStartPoint: () -> Unit,
    onSelectEndPoint: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val elevationData by viewModel.elevationData.collectAsState()
    // Used only as a key of the effect below, so new tracks start the computation again.
    val trackDataList by viewModel.trackDataList.collectAsState()

    // Computed again each time one of the two points or the trails' tracks change, once both
    // points are chosen
    LaunchedEffect(startPoint, endPoint, trackDataList) {
        // While either point is missing, nothing is requested and the chart stays hidden.
        if (startPoint != null && endPoint != null) {
            viewModel.calculateElevation(startPoint, endPoint)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        MenuAppBar(
            title = stringResource(R.string.open_explore_elevation_title),
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = onBackPressed
        )
        // Weighted so the map gets whatever height remains after the bar, the rows and the chart;
        // without a token the box stays empty but keeps that space.
        Box(modifier = Modifier.weight(1f)) {
            if (mapboxToken != null) {
                MapBoxElevationMap(
                    component = elevationMap,
                    mapboxToken = mapboxToken,
                    startPoint = startPoint,
                    endPoint = endPoint,
                    viewModel = viewModel
                )
            }
        }
        ElevationPointRow(stringResource(R.string.open_explore_elevation_start_point), startPoint, onSelectStartPoint)
        ElevationPointRow(stringResource(R.string.open_explore_elevation_end_point), endPoint, onSelectEndPoint)
        // Copied to a local because a delegated property cannot be smart-cast after its null
        // check.
        val data = elevationData
        if (startPoint != null && endPoint != null && data != null) {
            ElevationGraph(
                modifier = Modifier.fillMaxWidth(),
                firstPoint = startPoint,
                secondPoint = endPoint,
                elevationData = data
            )
        }
    }
}

/**
 * One end of the profile: its label and the chosen point's name, or "Search" while none is chosen.
 */
@Composable
private fun ElevationPointRow(label: String, point: Point?, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 110dp label width lines up the point names of the two rows.
        Text(
            text = label,
            style = AppTheme.typography.subtitle2,
            color = AppTheme.colors.nuance200,
            modifier = Modifier.width(110.dp)
        )
        Text(
            text = point?.name ?: stringResource(R.string.generic_search),
            style = AppTheme.typography.subtitle1,
            color = AppTheme.colors.nuance400
        )
    }
}

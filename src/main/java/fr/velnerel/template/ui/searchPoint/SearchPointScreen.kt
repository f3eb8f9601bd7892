/*
 * Searches the given points by name and lists the matches. The list is filtered again on every
 * recomposition, first by the list component's point types and then by the typed text. The query
 * is kept with rememberSaveable. A tapped row is handed to onItemClick, and the link under the
 * field leads to choosing a point on the map instead.
 */
package fr.velnerel.template.ui.searchPoint

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.menu.burger.MenuAppBar

/**
 * Search of a point by name among the list component's points (those of its filter's types when
 * it names some), with a way out to choose the point on the map instead.
 */
@Composable
fun SearchPointScreen(
    layout: Layout,
    openDrawer: () -> Unit,
    onBackPressed: () -> Unit,
    points: List<PointWithDetails>,
    listComponent: ListComponent,
    onPointSelectedOnMap: (point: Point?) -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    label: @Composable (() -> Unit)? = null,
    onGoToSelectPointOnMap: () -> Unit,
    onItemClick: (point: PointWithDetails) -> Unit,
) {
    // rememberSaveable keeps the query across configuration changes.
    var search by rememberSaveable { mutableStateOf("") }
    // A null or empty type list turns the type filter off.
    val typesId = listComponent.filters?.pointsTypes
    // For example, the search "  port " is trimmed to "port" and matches "Le Port" regardless of
    // case. A blank search keeps every point, since any name contains "". When types are set, a
    // point with null typesId is dropped.
    val foundPoints = points.filter { item ->
        (typesId.isNullOrEmpty() || item.point.typesId?.any { it in typesId } == true) &&
            item.point.name.orEmpty().contains(search.trim(), ignoreCase = true)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        MenuAppBar(
            title = stringResource(R.string.generic_search),
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = onBackPressed
        )
        TextField(
            value = search,
            onValueChange = { search = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            leadingIcon = leadingIcon,
            label = label,
            singleLine = true
        )
        Text(
            text = stringResource(R.string.open_explore_elevation_select_on_map),
            style = AppTheme.typography.subtitle1,
            color = AppTheme.colors.primary300,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onGoToSelectPointOnMap)
                .padding(16.dp)
        )
        Divider()
        // The message appears above the LazyColumn, which is then empty, rather than in its place.
        if (foundPoints.isEmpty()) {
            Text(
                text = stringResource(R.string.generic_state_empty_search),
                color = AppTheme.colors.nuance200,
                modifier = Modifier.padding(16.dp)
            )
        }
        LazyColumn {
            // Point ids must be unique among the results, because LazyColumn throws on a duplicate
            // key.
            items(foundPoints, key = { it.point.id }) { item ->
                Text(
                    text = item.point.name.orEmpty(),
                    style = AppTheme.typography.subtitle1,
                    color = AppTheme.colors.nuance400,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(item) }
                        .padding(16.dp)
                )
            }
        }
    }
}

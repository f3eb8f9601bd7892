/*
 * Shows a map screen with a titled app bar, an optional map view and an optional elevation-profile
 * button drawn over its top-end corner. The view model supplies the track data that the button
 * checks, and the filter-icon callback it installs in the top app bar. The button opens the
 * elevation profile only when the track data is usable; otherwise it shows an error snackbar
 * through the scaffold's host.
 */
package fr.velnerel.template.ui.openexplore.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import fr.velnerel.template.R
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.model.TopAppBarResIcon
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.SnackBarHost
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.showSnackBar
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.openexplore.map.mapbox.MapBoxMap
import fr.velnerel.template.utils.getText

import kotlinx.coroutines.launch

/**
 * Used as the elevation button's top and end padding in dp, so with 30 the button sits 30dp in
 * from the map's top-right corner.
 */
const val MARKER_SIZE_DP = 30

@Suppress("All")
@Composable
fun OpenExploreMap(
    item: Item,
    mapComponent: MapComponent,
    mapboxToken: String?,
    navigateToFilter: (String) -> Unit,
    goToDetailScreen: (String, DetailType) -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    onClickElevationProfile: () -> Unit,
    default_lang: String,
    viewModel: MapViewModel
) {

    // Starts as null until the view model's flow emits, and a null list is treated as having no
    // elevation data.
    val trackDataList by viewModel.trackDataList.collectAsState(null)
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The host's onDismiss closes whichever snackbar is showing, which is how the indefinite error
    // snackbars below go away.
    Scaffold(scaffoldState = scaffoldState, snackbarHost = {
        SnackBarHost(hostState = scaffoldState.snackbarHostState, onDismiss = {
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
        })
    }) {
        Column {

            // Keyed on the view model, so the filter icon is installed once per view-model
            // instance, not on every recomposition.
            LaunchedEffect(viewModel) {
                // When filters or showButton is null or false, the icons are left unchanged. When
                // it is true, the icon list is replaced by the single filter icon, which opens
                // filters for this map component's id.
                if (mapComponent.filters?.showButton == true) {
                    viewModel.topAppBarIconManager.changeIcons(mutableListOf(TopAppBarResIcon(R.drawable.icon_filter_resgen) {
                        navigateToFilter(mapComponent.id)
                    }))
                }
            }
            // The title is the item's text resolved for default_lang.
            MenuAppBar(
                item.title.getText(default_lang),
                layout,
                openDrawer
            )
            Box(contentAlignment = Alignment.TopStart) {
                // Without a Mapbox token no map is drawn, but the elevation button can still
                // appear in the empty box.
                if (mapboxToken != null) {
                    MapBoxMap(
                        mapComponent,
                        mapboxToken,
                        goToDetailScreen,
                        mapViewModel = viewModel
                    )
                }


                // The button exists only when the component names an elevation profile. Its click
                // lambda is remembered with the track list, scope, scaffold state, context and
                // callback as keys, so a new lambda is built when any of them changes.
                if (mapComponent.elevationProfileId != null) {
                    Button(
                        modifier = Modifier
                            .padding(
                                top = MARKER_SIZE_DP.dp,
                                end = MARKER_SIZE_DP.dp
                            )
                            .clip(CircleShape)
                            .align(Alignment.TopEnd),
                        onClick =
                        remember(trackDataList, scope, scaffoldState, context, onClickElevationProfile) {
                        {
                            // Flattens every point of every track and asks whether any has a
                            // non-zero altitude. For example, one track whose points all have
                            // altitude 0.0 fails here, and so does a null list.
                            if (trackDataList?.flatMap { it.map { it.latLngs }.flatten() }
                                    ?.any { it.altitude != 0.0 } == true) {
                                // Only the outer list size is counted, so two tracks fail even
                                // when just one of them carries altitudes.
                                if ((trackDataList?.size ?: 0) > 1) {
                                    // The snackbar is started in the scope returned by
                                    // rememberCoroutineScope, so the click handler returns at
                                    // once. With an indefinite duration it stays until the OK
                                    // action or the host's dismiss closes it.
                                    scope.launch {
                                        scaffoldState.snackbarHostState.showSnackBar(
                                            type = SnackBarType.Error,
                                            message = context.getString(R.string.open_explore_elevation_error_file_multiple_tracks),
                                            actionLabel = context.getString(R.string.generic_ok),
                                            duration = SnackbarDuration.Indefinite,
                                        )
                                    }
                                } else {
                                    // Reached only with exactly one track that has at least one
                                    // non-zero altitude.
                                    onClickElevationProfile()
                                }
                            } else {
                                // Covers both a missing track list and tracks whose altitudes are
                                // all 0.0.
                                scope.launch {
                                    scaffoldState.snackbarHostState.showSnackBar(
                                        type = SnackBarType.Error,
                                        message = context.getString(R.string.open_explore_elevation_error_file_without_data),
                                        actionLabel = context.getString(R.string.generic_ok),
                                        duration = SnackbarDuration.Indefinite,
                                    )
                                }
                            }
                        }
                        },
                        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppTheme.colors.primary300,
                        )
                    ) {
                        // The elevation header: a 20dp solid chart icon, a 15dp gap, then the title,
                        // tinted onSecondary.
                        Icon(
                            getFontAwesomeIconSolid("fa-chart-area"),
                            null,
                            Modifier.size(20.dp),
                            AppTheme.colors.onSecondary,
                        )
                        // Separates the icon from the title, as the comment above the icon
                        // describes.
                        Spacer(Modifier.width(15.dp))
                        Text(
                            stringResource(R.string.open_explore_elevation_title),
                            color = AppTheme.colors.onSecondary,
                            style = AppTheme.typography.h3,
                        )
                    }
                }
            }
        }
    }
}

/*
 * Hosts a small navigation graph for the open-explore feature. It starts on the map screen and
 * adds an elevation-profile screen only when the map component names an elevation profile. The
 * map's elevation callback navigates to that route, and the elevation screen's back action pops it
 * off the stack to return to the map. The other inputs pass straight through to the two screens.
 */
package fr.velnerel.template.ui.openexplore

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.templatedata.vo.Module
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.elevation.ElevationScreen
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.ui.openexplore.map.OpenExploreMap

@Composable
fun OpenExploreHost(
    item: Item,
    mapComponent: MapComponent,
    mapboxToken: String?,
    navigateToFilter: (id: String) -> Unit,
    goToDetailScreen: (idItem: String, detailType: DetailType) -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    openexploreModule: Module,
    default_lang: String,
    mapViewModel: MapViewModel
) {
    // Remembered so the back stack survives recomposition; this controller is local to this host.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = "openExploreMap",
        Modifier.fillMaxSize()
    ) {
        composable("openExploreMap") {
            OpenExploreMap(
                item = item,
                mapComponent = mapComponent,
                mapboxToken = mapboxToken,
                navigateToFilter = navigateToFilter,
                goToDetailScreen = goToDetailScreen,
                layout = layout,
                openDrawer = openDrawer,
                onClickElevationProfile = { navController.navigate("elevationProfile") },
                default_lang = default_lang,
                viewModel = mapViewModel
            )
        }
        // The route exists only when an id is set, so navigating to "elevationProfile" without one
        // would find no destination.
        if (mapComponent.elevationProfileId != null) {
            composable("elevationProfile") {
                // Takes the first elevation profile whose id matches; the !! throws if the
                // components, the list or a match is missing.
                val elevationProfileModule = openexploreModule.components?.elevationProfile?.firstOrNull {
                    it.id == mapComponent.elevationProfileId
                }!!
                // Back pops this screen, leaving the map start destination on top.
                ElevationScreen(
                    mapboxToken = mapboxToken,
                    layout = layout,
                    openDrawer = openDrawer,
                    elevationComponent = elevationProfileModule,
                    onBackPressed = {
                        navController.popBackStack()
                    }
                )
            }
        }

    }

}

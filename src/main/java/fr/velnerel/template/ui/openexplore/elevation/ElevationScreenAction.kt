/*
 * Wraps a NavController and exposes two no-argument lambdas, one navigating to the start-point
 * search route and one to the end-point search route from ElevationScreens.
 */
package fr.velnerel.template.ui.openexplore.elevation

import androidx.navigation.NavController

class ElevationScreenAction(val navController: NavController) {

    val goToStartPointSelection: () -> Unit = {
        navController.navigate(ElevationScreens.ELEVATION_SEARCH_START_POINT_SCREEN)
    }

    val goToEndPointSelection: () -> Unit = {
        navController.navigate(ElevationScreens.ELEVATION_SEARCH_END_POINT_SCREEN)
    }
}

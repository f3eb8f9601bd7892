/*
 * Exposes navigation to the map point-selection route as a ready-made lambda over the given
 * NavController.
 */
package fr.velnerel.template.ui.searchPoint

import androidx.navigation.NavController

class SearchPointActions(
    val navController: NavController,
) {
    val goToSelectPointOnMap: () -> Unit = {
        navController.navigate(
            SearchPointScreens.SELECT_POINT_ON_MAP_SCREEN,
        )
    }
}

/*
 * Shows the full-screen road book map for one back-stack entry. The road book id, an optional step
 * id and a last-step flag are read from the entry's arguments.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.remember
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen.RoadBookMapFullScreenScreen

/**
 * mapBoxToken is passed on as the screen's mapId, and the detail and snackbar callbacks are
 * forwarded as they are.
 */
internal class RoadBookComponentLambda12(
    private val mapBoxToken: String?,
    private val navController: NavHostController,
    private val showSnackBar: (SnackBarType, String) -> Unit,
    private val goToDetailScreen: (String, DetailType) -> Unit
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // If arguments is null or roadBookId is absent, invoke returns without drawing anything.
        // Bundle.getBoolean gives false for a missing isLast key, so that elvis fires only on null
        // arguments. roadBookStepId may be null. Back pops one entry, and the remembered lambda is
        // kept until navController changes.
        RoadBookMapFullScreenScreen(
            mapId = mapBoxToken,
            roadBookId = backStackEntry.arguments?.getString("roadBookId") ?: return,
            roadBookStepId = backStackEntry.arguments?.getString("roadBookStepId"),
            isEndFlag = backStackEntry.arguments?.getBoolean("isLast") ?: return,
            onBackNavigationClick = remember(navController) { { navController.popBackStack() } },
            showSnackBar = showSnackBar,
            goToDetailScreen = goToDetailScreen
        )
    }
}

/*
 * Shows every point of one road book step for a back-stack entry, using the layout, drawer and
 * list text from the host and the ids and accommodation flag from the entry's arguments.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints.RoadBookShowAllPointsScreen

/**
 * showAllListComponent may be null and is passed on as the screen's text without a check.
 */
internal class RoadBookComponentLambda16(
    private val layout: Layout,
    private val openDrawer: () -> Unit,
    private val navController: NavHostController,
    private val goToDetailScreen: (String, DetailType) -> Unit,
    private val showSnackBar: (SnackBarType, String) -> Unit,
    private val showAllListComponent: ListComponent?
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Arguments are evaluated in the order written. Drawing is skipped if arguments is null,
        // or if roadBookId or roadBookStepId is absent. Here the step id is required, unlike on
        // the map screen. isAccommodation defaults to false when its key is missing. Back pops one
        // entry through a lambda remembered per navController.
        RoadBookShowAllPointsScreen(
            layout = layout,
            openDrawer = openDrawer,
            roadBookId = backStackEntry.arguments?.getString("roadBookId") ?: return,
            roadBookStepId = backStackEntry.arguments?.getString("roadBookStepId") ?: return,
            onBackNavigationClick = remember(navController) { { navController.popBackStack() } },
            goToDetailScreen = goToDetailScreen,
            showSnackBar = showSnackBar,
            text = showAllListComponent,
            isAccommodation = backStackEntry.arguments?.getBoolean("isAccommodation") ?: return
        )
    }
}

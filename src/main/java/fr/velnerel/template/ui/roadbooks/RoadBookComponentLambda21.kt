/*
 * Shows the road book type selection step of creation, backed by a view model owned by the
 * creation graph's parent entry rather than by this destination.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookTypeSelectionScreen

internal class RoadBookComponentLambda21(
    private val layout: Layout,
    private val openDrawer: () -> Unit,
    private val navController: NavHostController,
    private val actions: RoadBookAction
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        // The creation view model is shared by all screens of the creation navigation graph
        val entry = remember {
            // The lookup runs once and is then remembered. getBackStackEntry throws if that route
            // is not on the back stack.
            navController.getBackStackEntry("ROADBOOKS_NAVIGATION_CREATION_SCREENS")
        }
        // Because the view model is tied to the parent entry, the state chosen here is still there
        // on later creation screens and is cleared only when that entry leaves the stack.
        val parentVM: RoadBookCreationViewModel = hiltViewModel(
            entry
        )
        // Choosing a type continues through actions.openCreateTripScreen, and back pops one entry.
        RoadBookTypeSelectionScreen(
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = remember(navController) { { navController.popBackStack() } },
            goToCreationScreen = actions.openCreateTripScreen,
            model = parentVM
        )
    }
}

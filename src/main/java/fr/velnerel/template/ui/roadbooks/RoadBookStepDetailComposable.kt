/*
 * Hosts the detail destination for one road-book step. invoke reads the road-book id, step id and
 * last-step flag from the route arguments. It then builds callbacks that bind those values to
 * RoadBookAction calls, so RoadBooksStepDetailScreen can open the map or the point list with no
 * routing of its own. Back pops a single entry, returning to the screen that opened the step.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.roadbooks.roadBookStepDetail.RoadBooksStepDetailScreen

class RoadBookStepDetailComposable(
    private val layout: Layout,
    private val openDrawer: () -> Unit,
    private val mapBoxToken: String?,
    private val navController: NavHostController,
    private val goToDetailScreen: (id: String, type: DetailType) -> Unit,
    private val showSnackBar: (type: SnackBarType, message: String) -> Unit,
    private val actions: RoadBookAction
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // If either string argument is missing, the composable returns early and draws nothing.
        val roadBookId = navBackStackEntry.arguments?.getString("roadBookId") ?: return
        val roadBookStepId = navBackStackEntry.arguments?.getString("roadBookStepId") ?: return
        // Bundle.getBoolean returns false for a missing key, so this early return only happens
        // when arguments is null; a route without isLast is treated as not the last step.
        val isLastRoadBookStep = navBackStackEntry.arguments?.getBoolean("isLast") ?: return
        val popBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        val openMapFullScreen: () -> Unit =
            remember(actions, roadBookId, roadBookStepId, isLastRoadBookStep) { { actions.openMapFullScreen(roadBookId, roadBookStepId, isLastRoadBookStep) } }
        // isLastRoadBookStep is not captured here, so it is left out of the keys; the screen
        // passes in whether all points are shown.
        val showAllStepPoints: (showAllPoints: Boolean) -> Unit =
            remember(actions, roadBookId, roadBookStepId) { { showAll -> actions.openShowAllPointsScreen(roadBookId, roadBookStepId, showAll) } }

        RoadBooksStepDetailScreen(
            layout = layout,
            openDrawer = openDrawer,
            mapboxToken = mapBoxToken,
            roadBookId = roadBookId,
            roadBookStepId = roadBookStepId,
            popBackStack = popBack,
            goToRoadBookDetail = goToDetailScreen,
            isLast = isLastRoadBookStep,
            showSnackBar = showSnackBar,
            openMapFullScreen = openMapFullScreen,
            showAllStepPoints = showAllStepPoints
        )
    }
}

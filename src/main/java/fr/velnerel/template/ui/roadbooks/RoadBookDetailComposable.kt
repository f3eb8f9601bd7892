/*
 * Hosts the road-book detail destination: invoke reads the road-book id from the route arguments
 * and builds callbacks that carry that id into RoadBookAction, so RoadBooksDetailScreen only
 * reports which step or map was chosen. The back callback returns to the road-book list rather
 * than to the previous entry.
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
import fr.velnerel.template.ui.roadbooks.roadBooksDetail.RoadBooksDetailScreen

class RoadBookDetailComposable(
    private val layout: Layout,
    private val openDrawer: () -> Unit,
    private val mapBoxToken: String?,
    private val navController: NavHostController,
    private val actions: RoadBookAction,
    private val showSnackBar: (type: SnackBarType, message: String) -> Unit,
    private val goToDetailScreen: (id: String, type: DetailType) -> Unit
) {

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // With no arguments or no roadBookId, the composable returns early and draws nothing.
        val roadBookId = navBackStackEntry.arguments?.getString("roadBookId") ?: return
        val popBack: () -> Unit = remember(navController) { { navController.popBackStack("ROADBOOKS_LIST_SCREEN", false) } }
        // Keyed on actions and roadBookId, so the lambda is rebuilt only when one of them changes;
        // the screen supplies the step id and whether it is the last step.
        val stepDetail: (id: String, isLastStep: Boolean) -> Unit = remember(actions, roadBookId) { { stepId, isLast -> actions.openStepDetailScreen(roadBookId, stepId, isLast) } }
        // Opens the full-screen map for the road book as a whole, passing null as the step id.
        val openMapFullScreen: () -> Unit = remember(actions, roadBookId) { { actions.openMapFullScreen(roadBookId, null, true) } }
        RoadBooksDetailScreen(
            layout = layout,
            openDrawer = openDrawer,
            mapboxToken = mapBoxToken,
            roadBookId = roadBookId,
            onBackNavigationClick = popBack,
            goToStepDetail = stepDetail,
            showSnackBar = showSnackBar,
            goToMapFullScreenScreen = openMapFullScreen,
            goToDetailScreen = goToDetailScreen
        )
    }
}

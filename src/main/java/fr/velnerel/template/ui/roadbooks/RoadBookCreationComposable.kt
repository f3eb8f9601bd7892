/*
 * Hosts the road-book creation destination by handing RoadBookCreationScreen its dependencies. The
 * constructor keeps app-level values. Each time the destination composes, invoke first resolves a
 * RoadBookCreationViewModel from the creation graph's back-stack entry. It then takes the
 * navigation callbacks from RoadBookAction, builds a back callback, and passes everything on. The
 * graph route must already be on the back stack when invoke runs.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationScreen
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel

class RoadBookCreationComposable(
    private val actions: RoadBookAction,
    private val layout: Layout,
    private val openDrawer: () -> Unit,
    private val navController: NavHostController,
    private val mapBoxToken: String?,
    private val goToDetailScreen: (String, DetailType) -> Unit,
    private val mapViewModel: MapViewModel
) {

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The view model is scoped to the parent graph so it is shared by the creation screens
        val parentEntry = remember {
            // getBackStackEntry throws IllegalArgumentException when no entry has this route;
            // remember with no keys looks it up once and keeps it while this composable stays in
            // the composition.
            navController.getBackStackEntry("ROADBOOKS_NAVIGATION_CREATION_SCREENS")
        }
        val viewModel = hiltViewModel<RoadBookCreationViewModel>(parentEntry)
        val openDetailScreen = actions.openDetailScreen
        val openSelectStartPointScreen = actions.openSelectStartPointScreen
        // Pops entries until ROADBOOKS_LIST_SCREEN is on top; false keeps the list screen itself,
        // and nothing is popped if that route is not on the stack.
        val popBack: () -> Unit = remember(navController) {
            { navController.popBackStack("ROADBOOKS_LIST_SCREEN", false) }
        }

        RoadBookCreationScreen(
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = popBack,
            goToDetailRoadBook = openDetailScreen,
            goToStartPointSelection = openSelectStartPointScreen,
            mapBoxToken = mapBoxToken,
            goToDetailScreen = goToDetailScreen,
            model = viewModel,
            mapViewModel = mapViewModel
        )
    }
}

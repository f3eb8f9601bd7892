/*
 * Hosts the point-search destination of the road-book creation flow. invoke takes the
 * RoadBookCreationViewModel from the creation graph's entry, which is the same instance the
 * creation screen gets, so both screens work on one model. Picking a point calls
 * openCreateTripScreen from RoadBookAction.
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
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookSearchPointScreen

class RoadBookSearchPointComposable(
    private val actions: RoadBookAction,
    private val mapBoxToken: String?,
    private val openDrawer: () -> Unit,
    private val navController: NavHostController,
    private val layout: Layout,
    private val pointSelectionMapComponent: MapComponent?,
    private val listComponent: ListComponent?
) {

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The view model is scoped to the parent graph so it is shared by the creation screens
        val parentEntry = remember {
            // Throws IllegalArgumentException if the creation graph route is not on the back
            // stack; remember keeps the looked-up entry for the life of this composable.
            navController.getBackStackEntry("ROADBOOKS_NAVIGATION_CREATION_SCREENS")
        }
        val viewModel = hiltViewModel<RoadBookCreationViewModel>(parentEntry)
        val openCreateTripScreen = actions.openCreateTripScreen
        // Pops only the top entry, going back to whatever screen opened the search, unlike the
        // detail screens, which pop to the list.
        val popBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        RoadBookSearchPointScreen(
            mapBoxToken = mapBoxToken,
            openDrawer = openDrawer,
            onBackNavigationClick = popBack,
            layout = layout,
            onPointSelected = openCreateTripScreen,
            mapComponent = pointSelectionMapComponent,
            listComponent = listComponent,
            model = viewModel
        )
    }
}

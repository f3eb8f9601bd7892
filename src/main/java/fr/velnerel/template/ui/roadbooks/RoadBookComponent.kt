/*
 * Hosts the road book feature as a self-contained navigation graph inside a scaffold that owns its
 * own snackbar host. A local nav controller and a shared RoadBookAction drive every screen, so
 * navigation between road book screens stays in this graph's back stack. Each destination calls a
 * screen factory that receives the caller's callbacks, the tokens and components it needs, and the
 * shared showSnackBar lambda. The returned function is then invoked at once with the destination's
 * receiver and back stack entry.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navigation
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.ui.components.SnackBarHost
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import kotlinx.coroutines.launch

/**
 * Callers supply the layout, callbacks and optional components. The view model defaults to a
 * Hilt-scoped instance, while mapViewModel must be passed in explicitly.
 */
@Composable
fun RoadBookComponent(
    layout: Layout,
    openDrawer: () -> Unit,
    mapBoxToken: String?,
    onBackNavigationClick: () -> Unit,
    goToDetailScreen: (String, DetailType) -> Unit,
    pointSelectionMapComponent: MapComponent?,
    isChildren: Boolean,
    openConnectionSheet: () -> Unit,
    listComponent: ListComponent?,
    showAllListComponent: ListComponent?,
    viewModel: RoadBookComponentViewModel = hiltViewModel(),
    mapViewModel: MapViewModel,
) {
    // This controller is created per composition of this component and is separate from any outer
    // app navigation, so back presses inside these screens pop only this graph.
    val rootNavController = rememberNavController()

    // Keyed on the controller so the same action object is kept across recompositions and shared
    // by all destinations below.
    val action = remember(rootNavController) { RoadBookAction(rootNavController) }

    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    // Keyed on viewModel, so it runs once per view model instance rather than on every
    // recomposition. The back navigation manager is enabled only when isChildren is true, and
    // nothing here disables it again.
    LaunchedEffect(viewModel) {
        if (isChildren) viewModel.mainBackNavigationManager.enable()
    }

    // Screens call this from plain, non-suspending callbacks. It launches in the composition's
    // scope, so a pending snackbar is cancelled if this component leaves composition.
    val showSnackBar: (SnackBarType, String) -> Unit = { type, message ->
        scope.launch {
            scaffoldState.showRoadBookSnackBar(
                type,
                message
            )
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackBarHost(scaffoldState.snackbarHostState) {
                // Clicking the host dismisses the visible snackbar; the safe call makes this a
                // no-op when none is showing.
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            }
        }
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The list screen is the start destination, so it is the bottom of this graph's back
            // stack.
            NavHost(navController = rootNavController, startDestination = "ROADBOOKS_LIST_SCREEN") {

                composable("ROADBOOKS_LIST_SCREEN") {
                    RoadBookComponentLambda1(
                        action,
                        layout,
                        openDrawer,
                        onBackNavigationClick,
                        showSnackBar,
                        openConnectionSheet
                    )(this, it)
                }

                // Nested graph: navigating to "ROADBOOKS_NAVIGATION_CREATION_SCREENS" opens the
                // choose-type screen first. The creation and start-point screens are reached from
                // within this nested graph.
                navigation(
                    startDestination = "ROADBOOK_CHOOSE_TYPE_SCREEN",
                    route = "ROADBOOKS_NAVIGATION_CREATION_SCREENS"
                ) {
                    composable("ROADBOOK_CHOOSE_TYPE_SCREEN") {
                        RoadBookComponentLambda21(
                            layout,
                            openDrawer,
                            rootNavController,
                            action
                        )(this, it)
                    }

                    // mapBoxToken is passed by name here, and the positional arguments after it
                    // keep their declared order.
                    composable("ROADBOOK_CREATION_SCREEN") {
                        RoadBookCreationComposable(
                            action,
                            layout,
                            openDrawer,
                            rootNavController,
                            mapBoxToken = mapBoxToken,
                            goToDetailScreen,
                            mapViewModel
                        )(this, it)
                    }

                    // Both optional components are forwarded as they are, so this screen receives
                    // null when the caller has none.
                    composable("ROADBOOK_SELECT_START_POINT") {
                        RoadBookSearchPointComposable(
                            actions = action,
                            mapBoxToken,
                            openDrawer,
                            rootNavController,
                            layout,
                            pointSelectionMapComponent,
                            listComponent
                        )(this, it)
                    }
                }

                // One required string path segment. For example, "ROADBOOK_DETAIL_SCREEN/abc"
                // yields roadBookId "abc".
                composable(
                    "ROADBOOK_DETAIL_SCREEN/{roadBookId}",
                    arguments = listOf(
                        navArgument("roadBookId") { type = NavType.StringType },
                    )
                ) {
                    RoadBookDetailComposable(
                        layout,
                        openDrawer,
                        mapBoxToken,
                        rootNavController,
                        action,
                        showSnackBar,
                        goToDetailScreen
                    )(this, it)
                }

                // Shares the detail prefix but needs three segments. For example,
                // "ROADBOOK_DETAIL_SCREEN/abc/s1/true" matches this route and not the one above,
                // giving roadBookStepId "s1" and isLast true.
                composable(
                    "ROADBOOK_DETAIL_SCREEN/{roadBookId}/{roadBookStepId}/{isLast}",
                    arguments = listOf(
                        navArgument("roadBookId") { type = NavType.StringType },
                        navArgument("roadBookStepId") { type = NavType.StringType },
                        navArgument("isLast") { type = NavType.BoolType },
                    )
                ) {
                    RoadBookStepDetailComposable(
                        layout,
                        openDrawer,
                        mapBoxToken,
                        rootNavController,
                        goToDetailScreen,
                        showSnackBar,
                        action
                    )(this, it)
                }

                // roadBookStepId is an optional query argument. With
                // "ROADBOOK_MAP_FULL_SCREEN/abc/true" it is null, and appending
                // "?roadBookStepId=s1" makes it "s1".
                composable(
                    "ROADBOOK_MAP_FULL_SCREEN/{roadBookId}/{isLast}?roadBookStepId={roadBookStepId}",
                    arguments = listOf(
                        navArgument("roadBookId") { type = NavType.StringType },
                        navArgument("roadBookStepId") {
                            type = NavType.StringType
                            nullable = true
                        },
                        navArgument("isLast") {
                            type = NavType.BoolType
                            // This default applies when the back stack entry carries no isLast
                            // value.
                            defaultValue = false
                        }
                    )
                ) {
                    RoadBookComponentLambda12(
                        mapBoxToken,
                        rootNavController,
                        showSnackBar,
                        goToDetailScreen
                    )(this, it)
                }

                // All three arguments are required path segments. isAccommodation is parsed as a
                // boolean, so a value like "yes" does not match as a valid boolean.
                composable(
                    "ROADBOOK_SHOW_ALL_SCREEN/{roadBookId}/{roadBookStepId}/{isAccommodation}",
                    arguments = listOf(
                        navArgument("roadBookId") { type = NavType.StringType },
                        navArgument("roadBookStepId") { type = NavType.StringType },
                        navArgument("isAccommodation") { type = NavType.BoolType },
                    )
                ) {
                    // This is the only destination that receives showAllListComponent, which may
                    // be null.
                    RoadBookComponentLambda16(
                        layout,
                        openDrawer,
                        rootNavController,
                        goToDetailScreen,
                        showSnackBar,
                        showAllListComponent
                    )(this, it)
                }
            }
        }
    }
}

/*
 * Renders the road book list as a navigation destination. Its callbacks go to the shared
 * RoadBookAction and to the host's drawer, back, snackbar and connection-sheet handlers.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBooksListScreen

/**
 * The handlers are fixed at construction, and invoke reads nothing from either of its parameters.
 */
internal class RoadBookComponentLambda1(
    private val actions: RoadBookAction,
    private val layout: Layout,
    private val openDrawer: () -> Unit,
    private val onBackNavigationClick: () -> Unit,
    private val showSnackBar: (SnackBarType, String) -> Unit,
    private val openConnectionSheet: () -> Unit
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // goToChooseTypeScreen and onItemClicked are taken from actions, so RoadBookAction decides
        // where the list navigates next.
        RoadBooksListScreen(
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = onBackNavigationClick,
            goToChooseTypeScreen = actions.openChooseTypeScreen,
            onItemClicked = actions.openDetailScreen,
            showSnackbar = showSnackBar,
            openConnectionSheet = openConnectionSheet
        )
    }
}

/*
 * Turns a NavController into a set of ready-made lambdas, each navigating to one fixed road-book
 * route string. Ids and the edition flag are interpolated straight into path segments, so the
 * segment order here has to match the routes' registered patterns.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.navigation.NavController

/**
 * The controller is only captured by the lambda bodies, so each call navigates on that same
 * instance.
 */
class RoadBookAction(navController: NavController) {
    val openListRoadBooksScreen: () -> Unit = {
        navController.navigate("ROADBOOKS_LIST_SCREEN")
    }

    val openCreateTripScreen: () -> Unit = {
        navController.navigate("ROADBOOK_CREATION_SCREEN")
    }

    val openChooseTypeScreen: () -> Unit = {
        navController.navigate("ROADBOOK_CHOOSE_TYPE_SCREEN")
    }

    val openDetailScreen: (String) -> Unit = { roadBookId ->
        navController.navigate("ROADBOOK_DETAIL_SCREEN/$roadBookId")
    }

    /**
     * The Boolean prints as "true" or "false", so ("r1", "s2", true) navigates to
     * "ROADBOOK_DETAIL_SCREEN/r1/s2/true".
     */
    val openStepDetailScreen: (String, String, Boolean) -> Unit = { roadBookId, roadBookStepId, isInEditionMode ->
        navController.navigate("ROADBOOK_DETAIL_SCREEN/$roadBookId/$roadBookStepId/$isInEditionMode")
    }

    val openMapFullScreen: (String, String?, Boolean) -> Unit = { roadBookId, roadBookStepId, isInEditionMode ->
        val baseRoute = "ROADBOOK_MAP_FULL_SCREEN/$roadBookId/$isInEditionMode"
        // The step id is an optional query argument of the route
        val navigationRoute = if (roadBookStepId == null) {
            baseRoute
        } else {
            "$baseRoute?roadBookStepId=$roadBookStepId"
        }

        navController.navigate(navigationRoute)
    }

    val openSelectStartPointScreen: () -> Unit = {
        navController.navigate("ROADBOOK_SELECT_START_POINT")
    }

    /**
     * Same segment order as the step detail route: road book, step, then flag.
     */
    val openShowAllPointsScreen: (String, String, Boolean) -> Unit = { roadBookId, roadBookStepId, isInEditionMode ->
        navController.navigate("ROADBOOK_SHOW_ALL_SCREEN/$roadBookId/$roadBookStepId/$isInEditionMode")
    }
}

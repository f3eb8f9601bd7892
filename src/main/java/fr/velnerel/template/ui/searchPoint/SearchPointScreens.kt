/*
 * Defines the string navigation routes for point search, one of which SearchPointActions navigates
 * to.
 */
package fr.velnerel.template.ui.searchPoint

class SearchPointScreens {
    /**
     * Named companion, so each constant is reachable through either SearchPointScreens or Route.
     */
    companion object Route {
        const val SEARCH_POINT_COMPONENT = "SEARCH_POINT_COMPONENT"
        const val SEARCH_POINT_LIST_SCREEN = "SEARCH_POINT_LIST_SCREEN"
        const val SELECT_POINT_ON_MAP_SCREEN = "SELECT_POINT_ON_MAP_SCREEN"
    }
}

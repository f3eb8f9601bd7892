/*
 * Route strings for the elevation screens, kept as companion constants whose values equal their
 * names.
 */
package fr.velnerel.template.ui.openexplore.elevation

class ElevationScreens {
    companion object Route {
        const val ELEVATION_COMPONENT = "ELEVATION_COMPONENT"
        const val ELEVATION_SEARCH_START_POINT_SCREEN = "ELEVATION_SEARCH_START_POINT_SCREEN"
        const val ELEVATION_SEARCH_END_POINT_SCREEN = "ELEVATION_SEARCH_END_POINT_SCREEN"
    }
}

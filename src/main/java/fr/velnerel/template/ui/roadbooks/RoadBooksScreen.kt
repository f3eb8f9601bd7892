/*
 * Holds the road book screens' route names and navigation argument keys as compile-time constants
 * in a companion named Route, so they are read as RoadBooksScreen.ROADBOOKS_LIST_SCREEN without an
 * instance.
 */
package fr.velnerel.template.ui.roadbooks

class RoadBooksScreen {
	companion object Route {
		const val ROADBOOKS_NAVIGATION_CREATION_SCREENS = "ROADBOOKS_NAVIGATION_CREATION_SCREENS"
		const val ROADBOOKS_LIST_SCREEN = "ROADBOOKS_LIST_SCREEN"
		const val ROADBOOK_MAP_FULL_SCREEN = "ROADBOOK_MAP_FULL_SCREEN"
		const val ROADBOOK_CREATION_SCREEN = "ROADBOOK_CREATION_SCREEN"
		const val ROADBOOK_DETAIL_SCREEN = "ROADBOOK_DETAIL_SCREEN"
		const val ROADBOOK_CHOOSE_TYPE_SCREEN = "ROADBOOK_CHOOSE_TYPE_SCREEN"
		const val ROADBOOK_SELECT_START_POINT = "ROADBOOK_SELECT_START_POINT"
		const val ROADBOOK_SHOW_ALL_POINTS_SCREEN = "ROADBOOK_SHOW_ALL_SCREEN"
		/**
		 * The constants from here down name navigation arguments rather than routes.
		 */
		const val ROADBOOK_ID_KEY = "roadBookId"
		const val ROADBOOK_STEP_ID_KEY = "roadBookStepId"
		const val IS_ACCOMODATION = "isAccommodation"
		const val IS_LAST = "isLast"
	}
}

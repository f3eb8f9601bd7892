/*
 * Builds filter and detail route strings from a base prefix followed by slash-separated ids, and
 * lists the routes that hide the top or bottom app bar.
 */
package fr.velnerel.template.ui.navigation

import fr.velnerel.template.ui.detail.DetailType

object NavRoute {
    const val SPLASH = "splash"
    const val BASE_FILTER_ROUTE = "base_filter_route_"
    const val BASE_DETAIL_ROUTE = "base_detail_route_"

    /**
     * String interpolation writes a null itemId as the text "null".
     */
    fun getFilterRoute(itemId: String?, componentId: String) = "$BASE_FILTER_ROUTE${itemId}/${componentId}"
    fun getDetailRoute(itemId: String?, pointId: String, detailType: DetailType) = "$BASE_DETAIL_ROUTE${itemId}/${pointId}/$detailType"

    val screensWithoutTopAppBar = mutableListOf(
            SPLASH
    )
    val screensWithoutBottomAppBar = mutableListOf(
            SPLASH
    )
}

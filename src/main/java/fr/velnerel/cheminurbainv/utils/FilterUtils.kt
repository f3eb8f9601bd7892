/*
 * Splits points by whether their type ids include TYPE_HEBERGEMENT_ID, so the two type filters are
 * exact complements, and filters points by name without regard to case.
 */
package fr.velnerel.cheminurbainv.utils

import fr.velnerel.openexplore.model.Point

object FilterUtils {

    const val TYPE_HEBERGEMENT_ID = "06c86918-c493-11e7-962c-020000fa5665"

    fun getListFilterWithEconomic(points: List<Point>): List<Point> =
        points.filter { it.types_id.contains(TYPE_HEBERGEMENT_ID) }

    fun getListFilterWithInterestPoint(points: List<Point>): List<Point> =
        points.filter { !it.types_id.contains(TYPE_HEBERGEMENT_ID) }

    fun getListFilterByPointName(points: List<Point>, textFilter: String?): List<Point> {
        // Null or blank text returns the input list unchanged; otherwise points with a null name
        // never match.
        if (textFilter.isNullOrBlank()) return points
        return points.filter { it.name?.contains(textFilter, true) == true }
    }

}

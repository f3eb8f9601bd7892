/*
 * Selects which points to show from a filter and the list of hidden type ids. When the filter
 * enables points and lists tags, types are first narrowed to those carrying a requested tag and
 * not hidden, then only points whose types together carry every requested tag are kept. Without
 * such a filter, points are kept unless all of their types are hidden.
 */
package fr.velnerel.template.utils

import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.Filter

object PointFilter {

    fun getFilterPointsTypes(
        filter: Filter?,
        allTypes: List<Type>,
        allPoints: List<PointWithDetails>,
        filteredOutTypesId: List<String>,
    ): List<PointWithDetails> {
        // Tags take precedence when both lists are set; a null filter or a point flag that is not
        // true falls through to the last branch.
        return if (filter?.point == true && !filter.pointTypeTags.isNullOrEmpty()) {
            getFilterPointsFromTags(filter.pointTypeTags!!, allTypes, allPoints, filteredOutTypesId)
        } else if (filter?.point == true && !filter.pointsTypes.isNullOrEmpty()) {
            getFilterPointsFromTypeId(filter.pointsTypes!!, allTypes, allPoints)
        } else {
            getFilterPoints(allPoints, filteredOutTypesId)
        }
    }

    private fun getFilterPointsFromTags(
        tags: List<String>,
        types: List<Type>,
        points: List<PointWithDetails>,
        filteredOutTypesId: List<String>,
    ): List<PointWithDetails> {
        // A type's tag field holds several tags separated by ';', and one match is enough for the
        // type to qualify.
        val typesFiltered = types.filter { type ->
            type.tag?.split(";")?.any { it in tags } == true
                    && !filteredOutTypesId.contains(type.id)
        }

        // Tags [a, b]: a point with types tagged "a;c" and "b" yields [a, c, b], which holds both,
        // so it is kept; with only the first type it is dropped. Points with null typesId are
        // dropped.
        return points.filter { point ->
            val tagsOfPoint =
                point.point.typesId?.mapNotNull { typeId -> typesFiltered.find { it.id == typeId } }
                    ?.flatMap { type ->
                        type.tag?.split(";") ?: listOf()
                    }
            tagsOfPoint?.containsAll(tags) == true
        }
    }

    private fun getFilterPoints(
        points: List<PointWithDetails>,
        filteredOutTypesId: List<String>,
    ): List<PointWithDetails> {
        return points.filter { point ->
            when {
                // A point stays if at least one of its types is not hidden; points without types
                // are kept unless the hidden list contains the empty id.
                point.point.typesId?.isNotEmpty() == true -> point.point.typesId?.any { !filteredOutTypesId.contains(it) } == true
                else -> !filteredOutTypesId.contains("")
            }
        }
    }

    private fun getFilterPointsFromTypeId(
        tags: List<String>,
        types: List<Type>,
        points: List<PointWithDetails>,
    ): List<PointWithDetails> {
        return points
    }
}

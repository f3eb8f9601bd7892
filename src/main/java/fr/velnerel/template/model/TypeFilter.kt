package fr.velnerel.template.model

import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.Filter

class TypeFilter {

    /**
     * Filter the types with filtering options.
     * If pointTypeTags is defined in the filter, we get the types from the tags, a logicial "AND" is applied between multiple tags (if specified)
     * Else if typesId is defined, then we get the types from it.
     * Else the available types (empty id or used by at least one point) are returned
     */
    fun getFilterPointsTypes(filter: Filter?, allTypes: List<Type>, allPoints: List<PointWithDetails>): List<Type> {
        // Types with an empty id are kept even when no point uses them.
        val availableTypes = allTypes.filter { type -> type.id.isEmpty() || allPoints.any { it.point.typesId?.contains(type.id) == true } }
        val pointTypeTags = filter?.pointTypeTags
        val typesIds = filter?.pointsTypes

        /**
         * A point is only kept if the tags of its types, taken together, contain all the requested tags (logical AND)
         * The resulting list contains the types of the matching points that carry at least one of the requested tags
         */
        return if (filter?.point == true && !pointTypeTags.isNullOrEmpty()) {
            getFilterPointsTypesFromTags(pointTypeTags, availableTypes, allPoints)
        } else if (filter?.point == true && !typesIds.isNullOrEmpty()) {
            getFilterPointsTypesFromId(typesIds, availableTypes)
        } else {
            availableTypes
        }
    }

    /**
     * Keeps the order of typesIds and silently drops ids with no matching type.
     */
    private fun getFilterPointsTypesFromId(typesIds: List<String>, allTypes: List<Type>): List<Type> {
        return typesIds
            .mapNotNull { typeId ->
                allTypes.firstOrNull { it.id == typeId }
            }
    }

    private fun getFilterPointsTypesFromTags(tags: List<String>, types: List<Type>, points: List<PointWithDetails>): List<Type> {
        // Tags are a semicolon separated list; a type matches when any of its tags is requested.
        val typesWithTag = types.filter { type -> type.tag?.split(";")?.any { tags.contains(it) } == true }

        // Only types carrying a requested tag count, so with tags a and b a point needs its types
        // to cover both.
        val pointsWithTagAndType = points
            .filter { point ->
                point.point.typesId?.mapNotNull { typeId -> typesWithTag.firstOrNull { it.id == typeId } }
                    ?.flatMap { it.tag?.split(";").orEmpty() }
                    ?.containsAll(tags) == true
            }

        val typesIdsWithTag = pointsWithTagAndType
            .mapNotNull { point -> point.point.typesId }
            .flatten()
            .distinct()

        // Types of matching points without any requested tag are dropped here.
        return typesIdsWithTag
            .mapNotNull { typeId ->
                typesWithTag.firstOrNull { type -> type.id == typeId }
            }
    }

    fun getFilterTrailTypes(
        trailTypes: List<String>?,
        types: List<Type>,
        trails: List<TrailWithDetails>,
    ): List<Type> {
        // Explicit ids keep their given order; otherwise types follow their first use across
        // trails, without duplicates.
        return if (!trailTypes.isNullOrEmpty()) {
            trailTypes.mapNotNull { typeId ->
                types.firstOrNull { it.id == typeId }
            }
        } else {
            trails
                .mapNotNull { trail -> trail.trail.typesId }
                .flatten()
                .distinct()
                .mapNotNull { typeId ->
                    types.firstOrNull { it.id == typeId }
                }
        }
    }
}

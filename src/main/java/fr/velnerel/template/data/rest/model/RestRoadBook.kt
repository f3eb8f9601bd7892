/*
 * Holds a road book as it is read from or written to the REST layer, then maps it positionally
 * onto the RoadBook value object through toRoadBook.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.RoadBook
import kotlinx.serialization.Serializable

/**
 * Only id is required; every other property defaults to null, so kotlinx.serialization accepts
 * payloads that omit those keys.
 */
@Serializable
data class RestRoadBook(
    val id: String,
    val name: String? = null,
    val note: String? = null,
    val direction: String? = null,
    val start_date: Long? = null,
    val end_date: Long? = null,
    val km_per_day: Int? = null,
    val gpx: String? = null,
    val pdf: String? = null,
    val hiking_level: String? = null,
    val total_positive_elevation: Double? = null,
    val total_negative_elevation: Double? = null,
    val total_distance: Double? = null,
    val start_point_latitude: Double? = null,
    val start_point_longitude: Double? = null,
    val end_point_latitude: Double? = null,
    val end_point_longitude: Double? = null,
    val trail_id: String? = null,
    val sort_custom_field_id: String? = null,
    val hosting_types_id: List<String>? = null,
    val point_types_id: List<String>? = null
) {
    /**
     * Each date is multiplied by 1000, so 1500 becomes 1500000, and a null date becomes 0.
     * Arguments are positional: trail_id comes before the coordinates here, unlike the declaration
     * order above, so reordering breaks the mapping.
     */
    fun toRoadBook() = RoadBook(
        id,
        name,
        note,
        direction,
        (start_date ?: 0) * 1000,
        (end_date ?: 0) * 1000,
        km_per_day,
        gpx,
        pdf,
        hiking_level,
        total_positive_elevation,
        total_negative_elevation,
        total_distance,
        trail_id,
        start_point_latitude,
        start_point_longitude,
        end_point_latitude,
        end_point_longitude,
        sort_custom_field_id,
        hosting_types_id,
        point_types_id
    )
}

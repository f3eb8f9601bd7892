/*
 * Holds a road book configuration decoded by kotlinx.serialization, with every field but id
 * optional, and turns it into a RoadBookConfiguration with defaults for missing values.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.RoadBookConfiguration
import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, and each null default lets its key be absent from
 * the input.
 */
@Serializable
data class RestRoadBookConfiguration(
    val id: String,
    val trail_id: String? = null,
    val sort_custom_field_id: String? = null,
    val hosting_types_id: List<String>? = null,
    val point_types_id: List<String>? = null,
    val daily_distance_min: Int? = null,
    val daily_distance_max: Int? = null,
    val point_distance_max: Int? = null,
    val hosting_distance_max: Int? = null,
    val name: String? = null,
    val is_activated: Boolean? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val deleted_at: Long? = null,
    val other_translations: List<String>? = null
) {
    /**
     * Nulls become "", an empty list, 0 or false, so a missing daily_distance_max yields 0;
     * trail_id stays nullable, and the timestamps and other_translations are dropped.
     */
    fun toRoadBookConfiguration() = RoadBookConfiguration(
        id = id,
        trail_id = trail_id,
        sort_custom_field_id = sort_custom_field_id ?: "",
        hosting_types_id = hosting_types_id ?: listOf(),
        point_types_id = point_types_id ?: listOf(),
        daily_distance_min = daily_distance_min ?: 0,
        daily_distance_max = daily_distance_max ?: 0,
        point_distance_max = point_distance_max ?: 0,
        hosting_distance_max = hosting_distance_max ?: 0,
        name = name ?: "",
        is_activated = is_activated ?: false
    )
}

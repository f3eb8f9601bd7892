/*
 * Holds a road book's settings as a serializable object: a required id, optional trail, sort field
 * and type id lists, integer distance limits, a name and an activation flag.
 */
package fr.velnerel.template.data.vo

import kotlinx.serialization.Serializable

/**
 * Because every property except id has a null default, kotlinx.serialization can decode input that
 * omits those keys.
 */
@Serializable
class RoadBookConfiguration(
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
    val is_activated: Boolean? = null
)

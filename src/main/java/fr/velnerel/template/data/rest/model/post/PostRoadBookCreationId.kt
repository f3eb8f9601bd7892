package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * Body of a road book creation that starts from a known point.
 */
@Serializable
class PostRoadBookCreationId(
    val configuration_id: String,
    val name: String,
    val note: String,
    val direction: String,
    val start_date: Long,
    val end_date: Long,
    val km_per_day: Int,
    val hiking_level: String,
    val point_id: String
)

package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * Body of a road book preview that starts from coordinates.
 */
@Serializable
class PostRoadBookPreviewLatLong(
    val configuration_id: String,
    val direction: String,
    val start_date: Long,
    val end_date: Long,
    val km_per_day: Int,
    val latitude: Double,
    val longitude: Double
)

package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * Body of a road book preview that starts from coordinates.
 */
@Serializable
class PostRoadBookPreviewLatLong(
    val road_book_configuration_id: String,
    val direction: String,
    val start_date: Long,
    val end_date: Long,
    val km_per_day: Int,
    val start_point_latitude: Double,
    val start_point_longitude: Double
)

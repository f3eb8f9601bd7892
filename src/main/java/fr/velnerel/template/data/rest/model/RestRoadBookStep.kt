/*
 * Decodes one road book step from REST data, where every field but id may be absent, and converts
 * it to the RoadBookStep value object. Missing numbers and texts become zero or empty, gpx, pdf,
 * start_point and end_point stay nullable, and points shrink to their ids.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.RoadBookStep
import kotlinx.serialization.Serializable

/**
 * Property names double as the JSON keys, and the null defaults let decoding accept objects that
 * omit any key except id.
 */
@Serializable
data class RestRoadBookStep(
    val id: String,
    val note: String? = null,
    val number: Int? = null,
    val gpx: String? = null,
    val pdf: String? = null,
    val positive_elevation: Double? = null,
    val negative_elevation: Double? = null,
    val distance: Double? = null,
    val date: Long? = null,
    val start_point: String? = null,
    val end_point: String? = null,
    val estimate_walk_time: Long? = null,
    val start_address: String? = null,
    val start_city: String? = null,
    val start_zip_code: String? = null,
    val start_latitude: Double? = null,
    val start_longitude: Double? = null,
    val end_address: String? = null,
    val end_city: String? = null,
    val end_zip_code: String? = null,
    val end_latitude: Double? = null,
    val end_longitude: Double? = null,
    val poi_count: Int? = null,
    val points: List<RestPoint>? = null
) {

    //----------------------------------------------------------------------------------------------
    // region [PUBLIC METHODS]
    //----------------------------------------------------------------------------------------------

    fun toRoadBookStep(): RoadBookStep {
        // Arguments are positional, so their order must match RoadBookStep's constructor; a
        // missing date takes the current time, so repeated calls on the same object can give
        // different dates.
        return RoadBookStep(
            id,
            note ?: "",
            number ?: 0,
            gpx,
            pdf,
            positive_elevation ?: 0.0,
            negative_elevation ?: 0.0,
            distance ?: 0.0,
            date ?: System.currentTimeMillis(),
            start_point,
            end_point,
            estimate_walk_time ?: 0,
            start_address ?: "",
            start_city ?: "",
            start_zip_code ?: "",
            start_latitude ?: 0.0,
            start_longitude ?: 0.0,
            end_address ?: "",
            end_city ?: "",
            end_zip_code ?: "",
            end_latitude ?: 0.0,
            end_longitude ?: 0.0,
            poi_count ?: 0,
            points?.map { it.id } ?: emptyList()
        )
    }
    // endregion
}

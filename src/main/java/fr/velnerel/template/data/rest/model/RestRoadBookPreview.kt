/*
 * Holds a road book preview decoded from JSON and turns it into a RoadBookPreview only when a gpx
 * track is present.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.RoadBookPreview
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the payload decode without error.
 */
@Serializable
data class RestRoadBookPreview(
    @SerialName("direction") val direction: String? = null,
    @SerialName("start_date") val start_date: Long? = null,
    @SerialName("end_date") val end_date: Long? = null,
    @SerialName("km_per_day") val km_per_day: Int? = null,
    @SerialName("gpx") val gpx: String? = null,
    @SerialName("start_point_latitude") val start_point_latitude: Double? = null,
    @SerialName("start_point_longitude") val start_point_longitude: Double? = null,
    @SerialName("end_point_latitude") val end_point_latitude: Double? = null,
    @SerialName("end_point_longitude") val end_point_longitude: Double? = null
)
{
    fun toRoadBookPreview() : RoadBookPreview?{
        // Without gpx the result is null. Otherwise each missing coordinate becomes 0.0, so a gpx
        // with no start latitude gives start_point_latitude 0.0. Direction, dates and km_per_day
        // are dropped.
        return if(gpx != null){
            RoadBookPreview(gpx = gpx,
                start_point_latitude = start_point_latitude ?: 0.0,
                start_point_longitude = start_point_longitude ?: 0.0,
                end_point_latitude = end_point_latitude ?: 0.0,
                end_point_longitude = end_point_longitude ?: 0.0
                )
        }else{
            null
        }
    }
}

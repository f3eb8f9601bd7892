/*
 * Pairs a GPX string with non-null start and end coordinates.
 */
package fr.velnerel.template.data.vo

class RoadBookPreview(
    val gpx: String,
    val start_point_latitude: Double,
    val start_point_longitude: Double,
    val end_point_latitude: Double,
    val end_point_longitude: Double
)

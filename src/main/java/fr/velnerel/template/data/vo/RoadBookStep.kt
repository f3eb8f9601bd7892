/*
 * Describes one road book step: a required id plus optional note, number, GPX and PDF strings,
 * elevation and distance figures, and start and end locations.
 */
package fr.velnerel.template.data.vo

/**
 * Only id is required and every other property defaults to null, so a step can be built from
 * partial data, but readers must null-check each field.
 */
class RoadBookStep(
    val id: String,
    val note: String? = null,
    val number: Int? = null,
    val gpx: String? = null,
    val pdf: String? = null,
    val positiveElevation: Double? = null,
    val negativeElevation: Double? = null,
    val distance: Double? = null,
    val date: Long? = null,
    val startPoint: String? = null,
    val endPoint: String? = null,
    val estimateWalkTime: Long? = null,
    val startAddress: String? = null,
    val startCity: String? = null,
    val startZipCode: String? = null,
    val startLatitude: Double? = null,
    val startLongitude: Double? = null,
    val endAddress: String? = null,
    val endCity: String? = null,
    val endZipCode: String? = null,
    val endLatitude: Double? = null,
    val endLongitude: Double? = null,
    val poiCount: Int? = null,
    val pointsIds: List<String>? = null
)

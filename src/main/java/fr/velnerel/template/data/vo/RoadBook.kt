/*
 * Describes a route plan in which only id is required and every other field defaults to null, so
 * callers can pass only what they know by named arguments. Start and end points are stored as
 * separate latitude and longitude doubles. hostingTypesId and pointTypesId each hold a list of id
 * strings.
 */
package fr.velnerel.template.data.vo

class RoadBook(
    val id: String,
    val name: String? = null,
    val note: String? = null,
    val direction: String? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val kmPerDay: Int? = null,
    val gpx: String? = null,
    val pdf: String? = null,
    val hikingLevel: String? = null,
    val totalPositiveElevation: Double? = null,
    val totalNegativeElevation: Double? = null,
    val totalDistance: Double? = null,
    val trailId: String? = null,
    val startPointLatitude: Double? = null,
    val startPointLongitude: Double? = null,
    val endPointLatitude: Double? = null,
    val endPointLongitude: Double? = null,
    val sortCustomFieldId: String? = null,
    val hostingTypesId: List<String>? = null,
    val pointTypesId: List<String>? = null,
)

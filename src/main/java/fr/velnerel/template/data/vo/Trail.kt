/*
 * Holds one trail record: only id is required, and every other field, including the three geometry
 * strings, defaults to null.
 */
package fr.velnerel.template.data.vo

class Trail(
    val id: String,
    val gpx: String?=null,
    val kml: String?=null,
    val geojson: String?=null,
    val name: String?=null,
    val description: String?=null,
    val createdAt: Long?=null,
    val updatedAt: Long?=null,
    val deletedAt: Long?=null,
    val isFavorite: Boolean?=null,
    val typesId: List<String>?=null
)

/*
 * Holds one report as a plain class in which only id is required and every other field defaults to
 * null. Equality compares references, since the class is not a data class. Timestamps here are
 * Int.
 */
package fr.velnerel.template.data.vo

class Report(
    val id: String,
    val subjectId: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val userId: String? = null,
    val title: String? = null,
    val address: String? = null,
    val state: String? = null,
    val description: String? = null,
    val picture: String? = null,
    val pictureWidth: Int? = null,
    val pictureHeight: Int? = null,
    val createdAt: Int? = null,
    val updatedAt: Int? = null,
    val deletedAt: Int? = null,
)

/*
 * Holds one report subject as decoded from JSON by kotlinx.serialization, and turns it into the
 * ReportSubject value object.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.ReportSubject
import kotlinx.serialization.Serializable

/**
 * Only id must appear in the JSON; any other key may be missing and then decodes as null, since
 * property names serve as the keys.
 */
@Serializable
data class RestReportSubject(
    val id: String,
    val name: String? = null,
    val picture: String? = null,
    val picture_width: Int? = null,
    val picture_height: Int? = null,
    val display_order: Int? = null,
    val color: String? = null,
    val created_at: Int? = null,
    val updated_at: Int? = null,
    val deleted_at: Int? = null,
    val other_translations: List<String>? = null,
) {
    /**
     * Passes the fields by position, so their order must track the order of ReportSubject's
     * constructor parameters.
     */
    fun toReportSubject() = ReportSubject(
        id,
        name,
        picture,
        picture_width,
        picture_height,
        display_order,
        color,
        created_at,
        updated_at,
        deleted_at,
        other_translations
    )
}

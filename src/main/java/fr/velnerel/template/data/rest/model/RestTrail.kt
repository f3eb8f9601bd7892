package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Trail
import fr.velnerel.template.data.vo.TrailWithDetails
import kotlinx.serialization.Serializable

/**
 * Only id is required; the snake_case property names are the JSON keys.
 */
@Serializable
data class RestTrail(
    val id: String,
    val gpx: String? = null,
    val kml: String? = null,
    val geojson: String? = null,
    val name: String? = null,
    val description: String? = null,
    val medias: List<RestMedia>? = null,
    val comments: List<RestComment>? = null,
    val custom_fields: List<RestCustomField>? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val deleted_at: Long? = null,
    val is_favorite: Boolean? = null,
    val types_id: List<String>? = null
) {
    /**
     * The children get this trail's id as parent; the favorite is local only, so it stays null.
     */
    fun toTrailWithDetails() = TrailWithDetails(
        trail = Trail(id, gpx, kml, geojson, name, description, created_at, updated_at, deleted_at, is_favorite, types_id),
        medias = medias?.map { it.toTrailMedia(id) },
        comments = comments?.map { it.toTrailCommentWithUser(id) },
        customFields = custom_fields?.map { it.toTrailCustomField(id) },
        favorite = null
    )
}

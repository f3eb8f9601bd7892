package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointWithDetails
import kotlinx.serialization.Serializable

/**
 * Only id is required; the snake_case property names are the JSON keys.
 */
@Serializable
data class RestPoint(
    val id: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val name: String? = null,
    val description: String? = null,
    val medias: List<RestMedia>? = null,
    val custom_fields: List<RestCustomField>? = null,
    val comments: List<RestComment>? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val deleted_at: Long? = null,
    val types_id: List<String>? = null,
    val is_favorite: Boolean? = null
) {
    /**
     * The children get this point's id as parent; the favorite is local only, so it stays null.
     */
    fun toPointWithDetails() = PointWithDetails(
        point = Point(id, latitude, longitude, is_favorite, name, description, created_at, updated_at, deleted_at, types_id),
        medias = medias?.map { it.toPointMedia(id) },
        comments = comments?.map { it.toPointCommentWithUser(id) },
        customFields = custom_fields?.map { it.toPointCustomField(id) },
        favorite = null
    )
}

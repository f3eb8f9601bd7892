package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.News
import fr.velnerel.template.data.vo.NewsWithDetails
import kotlinx.serialization.Serializable

/**
 * Only id is required; the snake_case property names are the JSON keys.
 */
@Serializable
data class RestNews(
    val id: String,
    val title: String? = null,
    val excerpt: String? = null,
    val content: String? = null,
    val medias: List<RestMedia>? = null,
    val comments: List<RestComment>? = null,
    val custom_fields: List<RestCustomField>? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val deleted_at: Long? = null,
    val is_favorite: Boolean? = null,
    val has_been_pushed: Boolean? = null,
    val types_id: List<String>? = null
) {
    /**
     * The children get this news' id as parent; the favorite is local only, so it stays null.
     */
    fun toNewsWithDetails() = NewsWithDetails(
        news = News(id, title, excerpt, content, created_at, updated_at, deleted_at, is_favorite, has_been_pushed, types_id),
        medias = medias?.map { it.toNewsMedia(id) },
        comments = comments?.map { it.toNewsCommentWithUser(id) },
        customFields = custom_fields?.map { it.toNewsCustomField(id) },
        favorite = null
    )
}

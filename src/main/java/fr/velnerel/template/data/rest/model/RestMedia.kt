/*
 * Holds one media record decoded from JSON and copies it into one of four media value types,
 * adding a caller-supplied parent id.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Media
import fr.velnerel.template.data.vo.NewsMedia
import fr.velnerel.template.data.vo.PageMedia
import fr.velnerel.template.data.vo.PointMedia
import fr.velnerel.template.data.vo.TrailMedia
import kotlinx.serialization.Serializable

/**
 * Only id is required; every other property defaults to null, so JSON lacking those keys still
 * decodes.
 */
@Serializable
data class RestMedia(
    val id: String,
    val link: String? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val deleted_at: Long? = null,
    val name: String? = null,
    val mime_type: String? = null,
    val order: Int? = null,
    val tag: String? = null
) {
    /**
     * Each converter passes the same fields positionally, with parentId second, so it relies on
     * each target constructor keeping that parameter order.
     */
    fun toNewsMedia(parentId: String): Media = NewsMedia(id, parentId, link, created_at, updated_at, deleted_at, name, mime_type, order, tag)
    fun toTrailMedia(parentId: String): Media = TrailMedia(id, parentId, link, created_at, updated_at, deleted_at, name, mime_type, order, tag)
    fun toPointMedia(parentId: String): Media = PointMedia(id, parentId, link, created_at, updated_at, deleted_at, name, mime_type, order, tag)
    fun toPageMedia(parentId: String): Media = PageMedia(id, parentId, link, created_at, updated_at, deleted_at, name, mime_type, order, tag)
}

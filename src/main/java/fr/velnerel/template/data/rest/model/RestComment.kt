/*
 * Turns a decoded JSON comment into a news, point or trail comment paired with its user. The
 * caller picks the method for the parent kind and passes the parent id, which the JSON itself does
 * not carry.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Comment
import fr.velnerel.template.data.vo.CommentWithUser
import fr.velnerel.template.data.vo.NewsComment
import fr.velnerel.template.data.vo.PointComment
import fr.velnerel.template.data.vo.TrailComment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present in the JSON; each other field falls back to null when its key is
 * missing.
 */
@Serializable
data class RestComment(
    @SerialName("id") val id: String,
    @SerialName("comment") val comment: String? = null,
    @SerialName("user") val user: RestUser? = null,
    @SerialName("note") val note: Float? = null,
    @SerialName("created_at") val created_at: Long? = null,
    @SerialName("updated_at") val updated_at: Long? = null,
    @SerialName("deleted_at") val deleted_at: Long? = null
) {

    /**
     * The three private builders copy the same fields, and userId comes from the nested user, so
     * it is null when user is absent.
     */
    private fun toNewsComment(parentId: String): Comment = NewsComment(
        id = id,
        comment = comment,
        createdAt = created_at,
        updatedAt = updated_at,
        deletedAt = deleted_at,
        userId = user?.id,
        parentId = parentId,
        note = note
    )

    private fun toPointComment(parentId: String): Comment = PointComment(
        id = id,
        comment = comment,
        createdAt = created_at,
        updatedAt = updated_at,
        deletedAt = deleted_at,
        userId = user?.id,
        parentId = parentId,
        note = note
    )

    private fun toTrailComment(parentId: String): Comment = TrailComment(
        id = id,
        comment = comment,
        createdAt = created_at,
        updatedAt = updated_at,
        deletedAt = deleted_at,
        userId = user?.id,
        parentId = parentId,
        note = note
    )

    /**
     * The user object is converted separately; a missing user gives a null user here and a null
     * userId in the comment.
     */
    fun toNewsCommentWithUser(parentId: String) = CommentWithUser(
        comment = toNewsComment(parentId),
        user = user?.toUser()
    )

    fun toPointCommentWithUser(parentId: String) = CommentWithUser(
        comment = toPointComment(parentId),
        user = user?.toUser()
    )

    /**
     * Same pairing as the two methods above, using the trail comment type.
     */
    fun toTrailCommentWithUser(parentId: String) = CommentWithUser(
        comment = toTrailComment(parentId),
        user = user?.toUser()
    )
}

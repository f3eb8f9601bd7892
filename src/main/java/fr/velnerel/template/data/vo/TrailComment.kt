/*
 * Ties the shared comment fields to a trail by passing every constructor argument, in order, to
 * Comment.
 */
package fr.velnerel.template.data.vo

class TrailComment(
    id: String,
    parentId: String,
    comment: String? = null,
    createdAt: Long? = null,
    updatedAt: Long? = null,
    deletedAt: Long? = null,
    userId: String? = null,
    note: Float? = null
) : Comment(id, parentId, comment, createdAt, updatedAt, deletedAt, userId, note)

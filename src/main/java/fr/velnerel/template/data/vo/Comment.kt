/*
 * Open comment record tied to a parent by parentId; every field other than id and parentId
 * defaults to null.
 */
package fr.velnerel.template.data.vo

open class Comment(
    val id: String,
    val parentId: String,
    val comment: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val deletedAt: Long? = null,
    val userId: String? = null,
    val note: Float? = null,
)

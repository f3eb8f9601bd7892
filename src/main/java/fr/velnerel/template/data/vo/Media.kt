/*
 * Open media record tied to a parent by parentId; every field other than id and parentId may be
 * null.
 */
package fr.velnerel.template.data.vo

open class Media(
    val id: String,
    val parentId: String,
    val link: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val deletedAt: Long? = null,
    val name: String? = null,
    val mimeType: String? = null,
    val order: Int? = null,
    val tag: String? = null,
)

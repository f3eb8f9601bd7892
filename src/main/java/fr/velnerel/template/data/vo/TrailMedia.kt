/*
 * Forwards all ten arguments, in declaration order, to Media; only id and parentId lack a null
 * default.
 */
package fr.velnerel.template.data.vo

class TrailMedia(
    id: String,
    parentId: String,
    link: String? = null,
    createdAt: Long? = null,
    updatedAt: Long? = null,
    deletedAt: Long? = null,
    name: String? = null,
    mimeType: String? = null,
    order: Int? = null,
    tag: String? = null
) :
    Media(id, parentId, link, createdAt, updatedAt, deletedAt, name, mimeType, order, tag)

/*
 * News item identified by id alone; its text, timestamps, flags and typesId all default to null.
 */
package fr.velnerel.template.data.vo

class News(
    val id: String,
    val title: String? = null,
    val excerpt: String? = null,
    val content: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val deletedAt: Long? = null,
    val isFavorite: Boolean? = null,
    val hasBeenPushed: Boolean? = null,
    val typesId: List<String>? = null,
)

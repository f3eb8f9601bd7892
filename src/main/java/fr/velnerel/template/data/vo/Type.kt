/*
 * Holds a type record; only id is required, and every other field defaults to null.
 */
package fr.velnerel.template.data.vo

class Type(
    val id: String,
    val picture: String? = null,
    val name: String? = null,
    val tag: String? = null,
    val color: String? = null,
    val display_order: Int? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val deleted_at: Long? = null
)

/*
 * Deserializes a type record in which only id is required and every other field defaults to null,
 * then maps it to the Type value object.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Type
import kotlinx.serialization.Serializable

@Serializable
data class RestType(
    val id: String,
    val picture: String? = null,
    val name: String? = null,
    val tag: String? = null,
    val color: String? = null,
    val display_order: Int? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val deleted_at: Long? = null
) {

    /**
     * Arguments are positional, so their order must match Type's constructor parameters.
     */
    fun toType() =
        Type(id, picture, name, tag, color, display_order, created_at, updated_at, deleted_at)
}

/*
 * Holds a user record decoded by kotlinx.serialization, in which only id is required, and converts
 * it into the User value object.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.User
import kotlinx.serialization.Serializable

@Serializable
class RestUser(
    val id: String,
    val username: String? = null,
    val email: String? = null,
    val application_id: String? = null,
    val picture: String? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val deleted_at: Long? = null,
    val lastname: String? = null,
    val firstname: String? = null
) {
    /**
     * Arguments are passed by position, so their order must match the order of User's constructor
     * parameters, and any field absent from the input stays null.
     */
    fun toUser() = User(
        id,
        username,
        email,
        application_id,
        picture,
        created_at,
        updated_at,
        deleted_at,
        lastname,
        firstname
    )
}

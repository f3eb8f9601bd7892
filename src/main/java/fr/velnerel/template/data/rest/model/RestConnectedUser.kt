/*
 * Decodes a connected user from REST JSON, tokens included, and maps it to a User without the
 * tokens.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.User
import kotlinx.serialization.Serializable

/**
 * Property names match the JSON keys as written; only id is required, and the others default to
 * null when absent.
 */
@Serializable
data class RestConnectedUser(
    val id: String,
    val token: String? = null,
    val refresh_token: String? = null,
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
     * Arguments are positional, so their order must follow User's constructor.
     */
    fun toUser(): User {
        return User(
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
}

package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * Body of the account creation (POST app/users) and update (PUT app/users).
 */
@Serializable
class PostAccount(
    val application_id: String,
    val username: String?,
    val email: String?,
    val password: String?,
    val lastname: String?,
    val firstname: String?
)

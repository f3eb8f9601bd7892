package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * Body of app/login; the property names are the JSON keys.
 */
@Serializable
class PostLogin(
    val username: String?,
    val application_id: String,
    val password: String?
)

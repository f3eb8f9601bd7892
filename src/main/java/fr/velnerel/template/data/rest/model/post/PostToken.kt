package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * Body of app/token/refresh.
 */
@Serializable
class PostToken(
    val refresh_token: String,
    val application_id: String
)

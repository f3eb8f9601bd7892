package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * Body of app/users/lostpasswords.
 */
@Serializable
class PostPasswordForgotten(
    val email: String?,
    val application_id: String
)

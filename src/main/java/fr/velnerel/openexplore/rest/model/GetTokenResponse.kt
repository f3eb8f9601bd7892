package fr.velnerel.openexplore.rest.model

/**
 * Response that holds a new token and a refresh token, each nullable.
 */
class GetTokenResponse constructor(
    val refresh_token: String?,
    val token: String?
)

/*
 * Request body that pairs a refresh token with an application id.
 */
package fr.velnerel.openexplore.rest.model

class GetTokenPost constructor(
    val refresh_token: String,
    val application_id: String,
)

/*
 * Login request body with a username, a password and an application id.
 */
package fr.velnerel.openexplore.rest.model

class LoginPost constructor(
    val username: String,
    val application_id: String,
    val password: String
)

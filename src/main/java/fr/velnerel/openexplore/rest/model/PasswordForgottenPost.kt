/*
 * Request body that carries an email address and an application id.
 */
package fr.velnerel.openexplore.rest.model

class PasswordForgottenPost constructor(
    val email: String,
    val application_id: String
)

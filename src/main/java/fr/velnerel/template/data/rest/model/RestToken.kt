/*
 * Carries an optional token and refresh token through kotlinx serialization.
 */
package fr.velnerel.template.data.rest.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let either JSON key be missing without decoding failing.
 */
@Serializable
data class RestToken(val refresh_token: String? = null, val token: String? = null)

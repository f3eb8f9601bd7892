/*
 * Wraps an optional access token that decodes to null when absent.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class MapBoxAccessToken(
    val accessToken: String? = null,
)

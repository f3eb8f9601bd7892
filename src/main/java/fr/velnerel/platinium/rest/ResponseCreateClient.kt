/*
 * Both fields default to null, so a reply missing either still decodes.
 */
package fr.velnerel.platinium.rest

import kotlinx.serialization.Serializable

@Serializable
data class ResponseCreateClient(
    val id: String? = null,
    val B: String? = null
)

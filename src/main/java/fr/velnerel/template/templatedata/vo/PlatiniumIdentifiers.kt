/*
 * Serializable pair of optional development and production identifiers; keys missing when decoding
 * become null.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class PlatiniumIdentifiers(
    val development: String? = null,
    val production: String? = null
)

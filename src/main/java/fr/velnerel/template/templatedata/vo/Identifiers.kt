/*
 * Serializable holder of optional dev and prod strings, both defaulting null.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class Identifiers(
    val dev: String? = null,
    val prod: String? = null
)

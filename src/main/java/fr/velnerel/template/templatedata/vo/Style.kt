/*
 * Serializable style settings; each of the three fields is optional and defaults to null when
 * missing.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class Style(
    val color: StyleColor? = null,
    val mapClusterColor: String? = null,
    val mapTrailColor: String? = null
)

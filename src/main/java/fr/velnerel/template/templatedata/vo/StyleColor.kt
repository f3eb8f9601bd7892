/*
 * Holds optional color strings in primary and secondary variants plus three background values, as
 * a kotlinx.serialization type.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that leaves out any key and sets that
 * color to null.
 */
@Serializable
data class StyleColor(
    val primary300: String? = null,
    val secondary300: String? = null,
    val primary200: String? = null,
    val secondary200: String? = null,
    val primary100: String? = null,
    val secondary100: String? = null,
    val primary50: String? = null,
    val secondary50: String? = null,
    val background: String? = null,
    val navBackground: String? = null,
    val splashBackground: String? = null,
)

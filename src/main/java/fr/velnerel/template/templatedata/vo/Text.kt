/*
 * Holds an optional key and text value for kotlinx serialization.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding accept input that lacks either field.
 */
@Serializable
data class Text(
    val key: String? = null,
    val value: String? = null
)

/*
 * Holds menu display settings for kotlinx.serialization, with every field optional and null when
 * absent from the input.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

/**
 * Null defaults let encoded data omit any key without failing decoding.
 */
@Serializable
data class Menu(
    val backgroundImage: String? = null,
    val backgroundColor: String? = null,
    val backgroundImageBlackWhite: Boolean? = null,
    val backgroundImageBlend: Boolean? = null,
    val backgroundImageBlur: Boolean? = null,
    val tab: Tab? = null,
    val burger: Burger? = null,
    val list: List? = null,
    val grid: Grid? = null,
)

/*
 * Serializable layout description whose fields all default to null, so a decoded document may omit
 * any of them.
 */
package fr.velnerel.template.templatedata.vo

import kotlin.collections.List
import kotlinx.serialization.Serializable

@Serializable
data class Layout(
    val navigation: Navigation? = null,
    val title: List<Text>? = null,
    val defaultCornerRadius: Int? = null,
    val defaultShadow: Boolean? = null,
    val detail: Detail? = null,
    val menu: Menu? = null,
    val items: List<Item>? = null
)

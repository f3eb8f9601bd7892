package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

/**
 * Serializable description of a page slider: the pages of one tag.
 */
@Serializable
data class PageSliderComponent(
    val id: String? = null,
    val component: String? = null,
    val pageTag: String? = null,
)

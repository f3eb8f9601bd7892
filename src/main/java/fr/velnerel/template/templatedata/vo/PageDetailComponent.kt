package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

/**
 * Serializable description of a page component: the page is found by its id, else by its tag.
 */
@Serializable
data class PageDetailComponent(
    val id: String? = null,
    val component: String? = null,
    val pageId: String? = null,
    val pageTag: String? = null,
)

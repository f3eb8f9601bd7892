/*
 * Serializable menu layout record; every field defaults to null, so absent keys still decode.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class MenuLayouts(
    val id: String? = null,
    val reusableLayoutId: String? = null,
    val order: Int? = null
)

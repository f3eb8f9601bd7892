/*
 * Serializable pair of optional id and component strings, null when absent.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class AccountComponent(
    val id: String? = null,
    val component: String? = null,
)

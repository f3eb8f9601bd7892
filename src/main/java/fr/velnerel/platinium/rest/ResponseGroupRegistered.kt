/*
 * Serializable response of group keys; getStateString joins them with commas, or gives "none" when
 * null or empty.
 */
package fr.velnerel.platinium.rest

import kotlinx.serialization.Serializable

@Serializable
data class ResponseGroupRegistered(
    val token_groups_keys: List<String>? = null,
) {
    fun getStateString(): String {
        return token_groups_keys?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: "none"
    }
}

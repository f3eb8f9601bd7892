/*
 * Serializable favorites component record holding only a required id and component string.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class FavoritesComponent(
    val id: String,
    val component: String
)

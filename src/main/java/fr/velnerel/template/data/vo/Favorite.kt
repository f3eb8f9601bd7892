/*
 * Favorite identified by id, with a favoriteType string that may be null.
 */
package fr.velnerel.template.data.vo

class Favorite(
    val id: String,
    val favoriteType: String? = null,
)

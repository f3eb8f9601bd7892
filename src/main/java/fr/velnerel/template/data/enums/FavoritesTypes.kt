/*
 * Enumerates three favorite categories: news, trails and points.
 */
package fr.velnerel.template.data.enums

enum class FavoritesTypes {
    NEWS, TRAIL, POINT
}

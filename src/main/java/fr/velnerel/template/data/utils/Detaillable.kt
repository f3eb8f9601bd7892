/*
 * Declares the read-only properties shared by detail objects: identity, name, type ids,
 * description, favorite state, media, images, comments, optional coordinates and custom fields.
 */
package fr.velnerel.template.data.utils

import fr.velnerel.template.data.vo.CommentWithUser
import fr.velnerel.template.data.vo.CustomField
import fr.velnerel.template.data.vo.Favorite
import fr.velnerel.template.data.vo.Media

/**
 * Interface for detail objects
 *
 */
interface Detaillable {

    val id: String

    val name: String

    val typesIds: List<String>

    val description: String

    /**
     * Nullable, so an implementer can expose no favorite at all.
     */
    val favorite: Favorite?

    val medias: List<Media>?

    val images: List<Media>?

    val comments: List<CommentWithUser>?

    /**
     * Null for the objects without coordinates.
     */
    val location: Pair<Double, Double>?

    val customFields: List<CustomField>?
}

/*
 * Adapts a Trail and its related lists to Detaillable, turning a null name, description or type id
 * list into an empty value.
 */
package fr.velnerel.template.data.vo

import fr.velnerel.template.data.ext.vo.isAnImage
import fr.velnerel.template.data.utils.Detaillable

class TrailWithDetails(
    val trail: Trail,
    override val medias: List<Media>?,
    override val comments: List<CommentWithUser>?,
    override val customFields: List<CustomField>?,
    override val favorite: Favorite?
) : Detaillable {
    override val description: String get() = trail.description ?: ""
    override val name: String get() = trail.name ?: ""
    /**
     * Null when medias is null; otherwise image medias sorted by order with null orders first, so
     * orders 2, null, 1 become null, 1, 2.
     */
    override val images: List<Media>? get() = medias?.filter { it.isAnImage() }?.sortedBy { it.order }

    override val id: String get() = trail.id

    override val typesIds: List<String> get() = trail.typesId ?: emptyList()


    override val location: Pair<Double, Double>? get() = null

}

package fr.velnerel.template.data.vo

import fr.velnerel.template.data.ext.vo.isAnImage
import fr.velnerel.template.data.utils.Detaillable

/**
 * Wraps a Trail with its related lists; each list may be null rather than empty.
 */
class TrailWithDetails(
    val trail: Trail,
    override val medias: List<Media>?,
    override val comments: List<CommentWithUser>?,
    override val customFields: List<CustomField>?,
    override val favorite: Favorite?
) : Detaillable {
    override fun getDescription() = trail.description ?: ""
    override fun getName() = trail.name ?: ""
    /**
     * Returns null when medias is null; media with a null order sort before ordered ones.
     */
    override fun getImages(): List<Media>? {
        // Image medias only, ordered by their display order
        return medias?.filter { it.isAnImage() }?.sortedBy { it.order }
    }

    override fun getId() = trail.id

    /**
     * Null typesId becomes an empty list, so callers never see null here.
     */
    override fun getTypesIds() = trail.typesId ?: emptyList()


    /**
     * Always null, since Trail carries no coordinate fields.
     */
    override fun getLocation(): Pair<Double, Double>? {
        return null
    }

}

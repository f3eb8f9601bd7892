/*
 * Adapts a Point and its loaded medias, comments, custom fields and favorite to Detaillable, with
 * name and description falling back to empty strings.
 */
package fr.velnerel.template.data.vo

import fr.velnerel.template.data.ext.vo.isAnImage
import fr.velnerel.template.data.utils.Detaillable

class PointWithDetails(
        val point: Point,
        override val medias: List<Media>?,
        override val comments: List<CommentWithUser>?,
        override val customFields: List<CustomField>?,
        override val favorite: Favorite?
) : Detaillable {

    override val name: String get() = point.name ?: ""
    override val id: String get() = point.id
    override val description: String get() = point.description ?: ""
    override val images: List<Media>? get() = medias?.filter { it.isAnImage() }?.sortedBy { it.order }
    /**
     * Each missing coordinate becomes 0.0 on its own, so latitude 48.5 with a null longitude gives
     * (48.5, 0.0), and location is never null here.
     */
    override val location: Pair<Double, Double> get() = Pair(point.latitude ?: 0.0, point.longitude ?: 0.0)

    override val typesIds: List<String> get() = point.typesId ?: emptyList()
}

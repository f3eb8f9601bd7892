/*
 * Adapts a News and its loaded medias, comments, custom fields and favorite to Detaillable, with
 * title and content falling back to empty strings.
 */
package fr.velnerel.template.data.vo

import fr.velnerel.template.data.ext.vo.isAnImage
import fr.velnerel.template.data.utils.Detaillable

class NewsWithDetails(
        val news: News,
        override val medias: List<Media>?,
        override val comments: List<CommentWithUser>?,
        override val customFields: List<CustomField>?,
        override val favorite: Favorite?
) : Detaillable {

    override val description: String get() = news.content ?: ""
    override val name: String get() = news.title ?: ""
    /**
     * Keeps only image medias, sorted by order with nulls first, so orders 2, null, 1 become null,
     * 1, 2; null medias gives null.
     */
    override val images: List<Media>? get() = medias?.filter { it.isAnImage() }?.sortedBy { it.order }
    override val id: String get() = news.id
    override val location: Pair<Double, Double>? get() = null

    override val typesIds: List<String> get() = news.typesId ?: emptyList()

}

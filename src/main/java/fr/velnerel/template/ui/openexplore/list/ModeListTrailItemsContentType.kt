/*
 * Turns an index into a content type by applying the captured contentType function to the trail
 * stored at that index.
 */
package fr.velnerel.template.ui.openexplore.list

import fr.velnerel.template.data.vo.TrailWithDetails

class ModeListTrailItemsContentType(
    private val contentType: (TrailWithDetails) -> Any?,
    private val items: List<TrailWithDetails>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

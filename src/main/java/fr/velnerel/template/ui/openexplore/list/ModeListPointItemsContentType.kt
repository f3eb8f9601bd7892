/*
 * Turns an item index into a lazy-list content type by applying the captured contentType function
 * to items[index].
 */
package fr.velnerel.template.ui.openexplore.list

import fr.velnerel.template.data.vo.PointWithDetails

class ModeListPointItemsContentType(
    private val contentType: (PointWithDetails) -> Any?,
    private val items: List<PointWithDetails>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

/*
 * Returns the key that the captured key function gives the point stored at an index.
 */
package fr.velnerel.template.ui.openexplore.list

import fr.velnerel.template.data.vo.PointWithDetails

class ModeListPointItemsKey(
    private val key: (PointWithDetails) -> Any, private val items: List<PointWithDetails>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}

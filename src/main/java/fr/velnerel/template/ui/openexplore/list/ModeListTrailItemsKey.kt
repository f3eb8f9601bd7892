/*
 * Returns the key that the captured key function gives the trail at an index in items.
 */
package fr.velnerel.template.ui.openexplore.list

import fr.velnerel.template.data.vo.TrailWithDetails

class ModeListTrailItemsKey(
    private val key: (TrailWithDetails) -> Any, private val items: List<TrailWithDetails>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}

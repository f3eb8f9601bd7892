/*
 * Maps a list index to whatever the given key function returns for the item at that index.
 */
package fr.velnerel.template.ui.openexplore.filter

import fr.velnerel.template.data.vo.Type

class FilterListPointsKey(
    private val key: Function1<Type, Any?>,
    private val items: List<Type>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.key.invoke(this.items[index])
    }
}

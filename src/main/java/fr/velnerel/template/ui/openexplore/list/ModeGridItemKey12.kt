/*
 * Returns key applied to the item at the given grid index.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeGridItemKey12(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override operator fun invoke(p1: Int): Any = key(items[p1])
}

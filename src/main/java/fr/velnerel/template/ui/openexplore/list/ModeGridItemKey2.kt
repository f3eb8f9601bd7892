/*
 * Maps an index to a key by applying key to that item.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeGridItemKey2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override operator fun invoke(p1: Int): Any = key(items[p1])
}

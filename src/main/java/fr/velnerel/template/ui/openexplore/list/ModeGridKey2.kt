/*
 * Turns the item-level key function into an index-based one over items.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeGridKey2(
    private val key: (Any?) -> Any?, private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}

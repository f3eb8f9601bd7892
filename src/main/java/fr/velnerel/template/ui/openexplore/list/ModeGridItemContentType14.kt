/*
 * Looks up the item at an index and returns contentType applied to it.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeGridItemContentType14(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(p1: Int): Any? = contentType(items[p1])
}

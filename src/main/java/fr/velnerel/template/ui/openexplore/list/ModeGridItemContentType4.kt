/*
 * Turns a grid index into a content type by applying contentType to that item.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeGridItemContentType4(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(p1: Int): Any? = contentType(items[p1])
}

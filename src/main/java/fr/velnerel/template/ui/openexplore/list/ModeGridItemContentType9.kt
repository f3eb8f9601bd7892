/*
 * Content type for an index comes from contentType of items at that position.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeGridItemContentType9(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(p1: Int): Any? = contentType(items[p1])
}

/*
 * Turns a list index into a content type by applying contentType to that item.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

class ContentLayerContentType(
    internal val contentType: (Any?) -> Any?,
    internal val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/*
 * Turns a list index into the key that key returns for that item.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

class ContentLayerKey(
    internal val key: (Any) -> Any,
    internal val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

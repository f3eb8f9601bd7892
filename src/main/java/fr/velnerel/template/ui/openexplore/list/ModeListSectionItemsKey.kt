/*
 * Returns the captured key function's result for the section at an index.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeListSectionItemsKey(
    private val key: (Section) -> Any,
    private val items: List<Section>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}

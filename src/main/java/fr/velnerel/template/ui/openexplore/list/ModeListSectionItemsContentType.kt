/*
 * Gives the content type of the section at an index through the captured contentType function.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeListSectionItemsContentType(
    private val contentType: (Section) -> Any?,
    private val items: List<Section>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

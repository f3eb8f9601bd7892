/*
 * Lets a lazy list ask for a content type by index: items[index], possibly null, is handed to
 * contentType.
 */
package fr.velnerel.template.ui.openexplore.list

import fr.velnerel.template.data.utils.Detaillable

class ModeListSectionContentType(
    private val contentType: (Detaillable?) -> Any?,
    private val items: List<Detaillable?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

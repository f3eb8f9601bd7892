/*
 * Turns a per-item content-type function into an index lookup, and an out-of-range index throws
 * from the list access.
 */
package fr.velnerel.template.ui.user.profil

import fr.velnerel.template.templatedata.vo.Item

class ItemContentTypeAt(
    private val contentType: (Item) -> Any?,
    private val items: List<Item>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

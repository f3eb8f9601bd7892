/*
 * Turns a per-item key function into an index lookup over the captured item list.
 */
package fr.velnerel.template.ui.user.profil

import fr.velnerel.template.templatedata.vo.Item

class ItemKeyAt(
    private val key: (Item) -> Any?,
    private val items: List<Item>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}

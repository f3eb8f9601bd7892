/*
 * Key function that uses each item's id as its key.
 */
package fr.velnerel.template.ui.user.profil

import fr.velnerel.template.templatedata.vo.Item

internal object ItemIdKey : (Item) -> Any? {
    override fun invoke(item: Item): Any? {
        return item.id
    }
}

/*
 * Binds one item to a handler so a zero-argument click calls the handler with that item.
 */
package fr.velnerel.template.ui.user.profil

import fr.velnerel.template.templatedata.vo.Item

internal class ItemClickAction(
    private val onChildDestinationClicked: (Item) -> Unit,
    private val item: Item,
) : () -> Unit {
    override fun invoke() {
        onChildDestinationClicked.invoke(item)
    }
}

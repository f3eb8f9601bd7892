package fr.velnerel.template.ui.user.profil

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.utils.getText

/**
 * Renders one cell per item, showing its title in defaultLang and reporting clicks with that item.
 */
class LoadedProfileItemContent(
    private val items: List<Item>,
    private val defaultLang: String,
    private val onChildDestinationClicked: (Item) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * changed is not used; the cell is always composed with a mask of 0.
     */
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        items[index].run {
            // Title text is resolved against defaultLang on every composition.
            val label = title.getText(defaultLang)
            // The click handler is kept until the callback or the item changes
            val onClick = composer.cache(
                composer.changed(onChildDestinationClicked) or composer.changedInstance(this),
            ) {
                ItemClickAction(onChildDestinationClicked, this)
            }
            // The 0 mask means ProfileCell treats its arguments as not yet known to be stable.
            ProfileCell(label, onClick, composer, 0)
        }
    }
}

/*
 * Renders SubTitle with the stored title as a lazy grid item; the item scope argument goes unused.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class ModeGridSubTitleContent(
    private val title: String
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyGridItemScope) = SubTitle(title)
}

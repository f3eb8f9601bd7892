/*
 * Renders the header cell at a grid index: the element there is read as a Triple whose parts
 * become the title, the subtitle and the click handler.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class ModeGridHeaderContent2(
    private val items: List<Any?>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index] as Triple<String, String, () -> Unit>
        HeaderGridCell(
            title = item.first, subtitle = item.second, onClick = item.third
        )
    }
}

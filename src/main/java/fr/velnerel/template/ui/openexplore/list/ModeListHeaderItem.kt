/*
 * Draws a lazy-list header row by passing the triple at the given index, part by part, to
 * HeaderCell; the index must lie inside items.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ModeListHeaderItem(
    private val items: List<Triple<String, String?, () -> Unit>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        HeaderCell(
            item.first,
            item.second,
            item.third,
        )
    }
}

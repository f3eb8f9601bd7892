/*
 * Adapts an item-based span function to the grid's index-based form: the item at the index is
 * looked up and passed to span along with the scope.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ModeGridItemSpan13(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override operator fun invoke(
        p1: LazyGridItemSpanScope,
        p2: Int
    ): GridItemSpan = span(
        p1, 
        items[p2]
    )
}

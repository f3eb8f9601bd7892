/*
 * Lets the grid ask for a span by index: the item at that position is fetched from items and
 * handed, with the span scope, to span.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ModeGridItemSpan3(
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

/*
 * Index-to-span bridge: items supplies the element at the given index, and span decides its
 * GridItemSpan from that element and the scope.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ModeGridItemSpan8(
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

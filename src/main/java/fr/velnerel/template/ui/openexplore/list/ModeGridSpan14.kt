/*
 * Adapts an item-level span function to the index-based form a lazy grid asks for, passing the
 * span scope through unchanged alongside items[index].
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ModeGridSpan14(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan, private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}

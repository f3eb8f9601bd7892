/*
 * Draws the trail type at a given index as a switch row, and draws nothing for that index unless
 * the trails filter flag is exactly true.
 */
package fr.velnerel.template.ui.openexplore.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.Filter

class FilterListTrailsItem(
    private val items: List<Type>,
    private val filters: Filter,
    private val selectedTypes: List<String>,
    private val onSwitchActivated: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        idx: Int,
    ) {
        val type = items[idx]
        if (this.filters.trail == true) {
            // A type counts as selected when its id is not in selectedTypes, so selectedTypes
            // ["a"] draws type "a" as unselected.
            FilterTypeItem(
                quizType = type,
                isSelected = !this.selectedTypes.contains(type.id),
                onSwitchActivated = this.onSwitchActivated,
            )
        }
    }
}

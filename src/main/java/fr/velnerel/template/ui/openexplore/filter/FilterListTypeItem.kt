/*
 * Holds one type, its selected state and the switch callback, and draws them as a single lazy item
 * through FilterTypeItem.
 */
package fr.velnerel.template.ui.openexplore.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.velnerel.template.data.vo.Type

internal class FilterListTypeItem(
    private val quizType: Type,
    private val isSelected: Boolean,
    private val onSwitchActivated: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // Unlike the points and trails item classes, this checks no filter flag and passes a fixed
        // content lambda.
        FilterTypeItem(
            quizType = this.quizType,
            isSelected = this.isSelected,
            onSwitchActivated = this.onSwitchActivated,
            content = `ComposableSingletons$FilterScreenKt`.`lambda-2`,
        )
    }
}

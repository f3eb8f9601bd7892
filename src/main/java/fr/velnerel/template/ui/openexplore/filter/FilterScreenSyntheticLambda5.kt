/*
 * Holds all the data the filter screen list needs and, when invoked with a LazyListScope, hands
 * that data and the scope to filterScreenItems, so it can serve as the content block of a lazy
 * list.
 */
package fr.velnerel.template.ui.openexplore.filter

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.Filter

class FilterScreenSyntheticLambda5(
    private val types: List<Type?>,
    private val showPoints: Boolean,
    private val context: Context,
    private val pointsTypes: List<Type>,
    private val trailTypes: List<Type>,
    private val filters: Filter,
    private val onSwitchActivated: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * The fields are fixed per instance, so changed types, filters or callbacks reach
     * filterScreenItems only through a new instance.
     */
    override fun invoke(scope: LazyListScope) {
        filterScreenItems(
            types = types,
            showPoints = showPoints,
            context = context,
            pointsTypes = pointsTypes,
            trailTypes = trailTypes,
            filters = filters,
            onSwitchActivated = onSwitchActivated,
            scope = scope,
        )
    }
}

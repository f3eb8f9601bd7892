/*
 * Stores eleven screen arguments plus three Int values (changed, changed1, default) and acts as a
 * (Composer, Int) function whose result is whatever roadBookDetailScreenRestartLambda returns for
 * them.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.runtime.Composer
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.ui.openexplore.map.MapViewModel

// Recomposition callback of the road book detail screen: forwards the captured arguments and flags
class RoadBookDetailScreenKtExternalSyntheticLambda8(
    val layout: Layout,
    val onBackNavigationClick: () -> Unit,
    val roadBookId: String,
    val stepId: String,
    val onBackToStepsList: () -> Unit,
    val onStepClick: Function2<*, *, *>,
    val editRoadBook: Function2<*, *, *>,
    val drawer: () -> Unit,
    val onNavigate: Function2<*, *, *>,
    val viewModel: RoadBookDetailViewModel,
    val mapViewModel: MapViewModel,
    val changed: Int,
    val changed1: Int,
    val default: Int,
) : (Composer, Int) -> Any? {
    /**
     * Every call reuses the same stored values, and only the composer and flags come from the
     * caller.
     */
    override fun invoke(composer: Composer, flags: Int): Any? {
        // Stored fields come first in declaration order, followed by composer and flags, so this
        // order must follow the callee's parameters.
        return roadBookDetailScreenRestartLambda(
            layout,
            onBackNavigationClick,
            roadBookId,
            stepId,
            onBackToStepsList,
            onStepClick,
            editRoadBook,
            drawer,
            onNavigate,
            viewModel,
            mapViewModel,
            changed,
            changed1,
            default,
            composer,
            flags,
        )
    }
}

/*
 * Captures every argument of roadBookStepDetailScreenContent and, when invoked as a composable,
 * forwards them unchanged by name, so the whole screen can be passed as a single @Composable () ->
 * Unit.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

import androidx.compose.runtime.Composable
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.map.MapViewModel

class RoadBookStepDetailScreenLambda(
    val layout: Layout,
    val onBack: () -> Unit,
    val title: String,
    val subtitle: String,
    val stepId: String,
    val onRetry: () -> Unit,
    val onStepSelected: (String, String) -> Unit,
    val isLoading: Boolean,
    val onItemSelected: (String, DetailType) -> Unit,
    val onRefresh: () -> Unit,
    val onFilterChange: (List<String>) -> Unit,
    val viewModel: RoadBookStepDetailViewModel,
    val mapViewModel: MapViewModel,
) : @Composable () -> Unit {
    /**
     * Each invocation uses the values as they were at construction, isLoading included; a changed
     * loading state needs a new instance.
     */
    @Composable
    override fun invoke(): Unit = roadBookStepDetailScreenContent(
        layout = layout,
        onBack = onBack,
        title = title,
        subtitle = subtitle,
        stepId = stepId,
        onRetry = onRetry,
        onStepSelected = onStepSelected,
        isLoading = isLoading,
        onItemSelected = onItemSelected,
        onRefresh = onRefresh,
        onFilterChange = onFilterChange,
        viewModel = viewModel,
        mapViewModel = mapViewModel,
    )
}

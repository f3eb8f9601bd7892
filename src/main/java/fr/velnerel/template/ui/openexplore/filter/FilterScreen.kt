/*
 * Builds the filter screen of one open-explore list or map component and saves the user's choices.
 * ListFilter finds the component's Filter in the template by id and collects points, types and
 * trails from the view model. It narrows the types with TypeFilter. filterScreenItems lays out one
 * switch per type under optional headers, plus a quiz switch. Every switch reports its type id to
 * a single callback, which flips the id in a remembered excluded list and saves the whole list
 * through the view model under the component id.
 */
package fr.velnerel.template.ui.openexplore.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.ext.onThisColor
import fr.velnerel.template.model.TypeFilter
import fr.velnerel.template.templatedata.vo.Filter
import fr.velnerel.template.templatedata.vo.Template
import fr.velnerel.template.theme.AppTheme

// Id under which the quizzes switch is stored among the excluded type ids
const val QUIZ_FILTER_ID = "quiz"

/**
 * Filter screen of the list (or map) component [listId]: one switch per type of its points and
 * trails, and one for the quizzes when [quizEnable]. A switch turned off stores its type id as
 * excluded for [listId], which the list reads back to hide the items of that type.
 */
@Composable
fun ListFilter(
    template: Template,
    listId: String,
    quizEnable: Boolean,
    viewModel: FilterViewModel = hiltViewModel()
) {
    // Keyed on the view model, so back navigation is turned on and the top bar emptied once per
    // view model, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.mainBackNavigationManager.enable()
        viewModel.topAppBarIconManager.clearIcons()
    }

    // A list component with this id is looked up first, then a map component; when neither
    // matches, a default Filter() is used so the screen still composes.
    val components = template.modules?.openexplore?.components
    val filters = components?.list?.find { it.id == listId }?.filters
        ?: components?.map?.find { it.id == listId }?.filters
        ?: Filter()

    val points by viewModel.pointsFlow.collectAsState(initial = emptyList())
    val types by viewModel.typesFlow.collectAsState(initial = emptyList())
    val trails by viewModel.trailsFlow.collectAsState(initial = emptyList())

    // Same types as the ones the list offers
    val typeFilter = TypeFilter()
    val pointsTypes = typeFilter.getFilterPointsTypes(filters, types, points)
    val trailTypes = typeFilter.getFilterTrailTypes(filters.trailTypes, types, trails)

    // Read from the view model only on first composition; afterwards this local list is what the
    // switches show, and each toggle writes it back whole.
    var excludedTypes by remember { mutableStateOf(viewModel.getFilter(listId) ?: emptyList()) }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Toggling flips membership: with excluded [a], toggling a gives [] and toggling b gives
        // [a, b]. An id is added only when absent, so duplicates never build up, and the new list
        // is saved at once with no confirm step.
        filterScreenItems(
            scope = this,
            pointsTypes = pointsTypes,
            trailTypes = trailTypes,
            filters = filters,
            excludedTypes = excludedTypes,
            showQuiz = quizEnable && filters.quiz == true,
            onSwitchActivated = { typeId ->
                excludedTypes = if (typeId in excludedTypes) excludedTypes - typeId else excludedTypes + typeId
                viewModel.setFilterForType(listId, excludedTypes)
            }
        )
    }
}

/**
 * Adds rows to the given LazyListScope in the order points, trails, then quiz; a section whose
 * flag in filters is not true adds nothing.
 */
internal fun filterScreenItems(
    scope: LazyListScope,
    pointsTypes: List<Type>,
    trailTypes: List<Type>,
    filters: Filter,
    excludedTypes: List<String>,
    showQuiz: Boolean,
    onSwitchActivated: (String) -> Unit
) {
    if (filters.point == true) {
        scope.item {
            // With point and trail both true and at least one point type, the title shows; with
            // trail false only the spacer is added.
            FilterListHeader(
                // The title is only needed when points and trails are both listed
                pointsTypes.isNotEmpty() && filters.trail == true,
                stringResource(R.string.open_explore_points)
            )
        }
        // Keys are prefixed by section, so a type listed among both points and trails does not
        // give LazyColumn a duplicate key; both rows still read and toggle the same id in
        // excludedTypes.
        scope.items(pointsTypes, key = { "point_${it.id}" }) { type ->
            FilterTypeItem(!excludedTypes.contains(type.id), type, null, null, onSwitchActivated)
        }
    }

    if (filters.trail == true) {
        scope.item {
            FilterListHeader(
                trailTypes.isNotEmpty() && filters.point == true,
                stringResource(R.string.open_explore_trails)
            )
        }
        scope.items(trailTypes, key = { "trail_${it.id}" }) { type ->
            FilterTypeItem(!excludedTypes.contains(type.id), type, null, null, onSwitchActivated)
        }
    }

    if (showQuiz) {
        scope.item {
            Spacer(Modifier.height(20.dp))
        }
        // The quiz row reuses FilterTypeItem with a Type built from QUIZ_FILTER_ID, so toggling it
        // stores "quiz" in the same excluded list as the type ids.
        scope.item {
            FilterTypeItem(
                !excludedTypes.contains(QUIZ_FILTER_ID),
                Type(QUIZ_FILTER_ID, name = stringResource(R.string.quiz_title)),
                null,
                {
                    // Question mark in a circle of the primary colour
                    Surface(
                        modifier = Modifier.aspectRatio(1f),
                        shape = CircleShape,
                        color = AppTheme.colors.primary300
                    ) {
                        Icon(
                            getFontAwesomeIconSolid("fa-question"),
                            contentDescription = null,
                            modifier = Modifier.padding(all = 4.dp),
                            tint = AppTheme.colors.primary300.onThisColor()
                        )
                    }
                },
                onSwitchActivated
            )
        }
    }
}

@Composable
private fun FilterListHeader(showTitle: Boolean, title: String) {
    // The spacer is always added, so a section keeps its top gap even without a title.
    Spacer(Modifier.height(20.dp))
    if (showTitle) {
        Text(
            text = title,
            style = AppTheme.typography.h2,
            modifier = Modifier.padding(horizontal = 26.dp),
        )
    }
}

/*
 * Lists the points of one road book step, either the accommodations or the points to see, as
 * isAccommodation says. The screen gives the road book and step ids to its view model once, then
 * follows its state. That state shows a loader, an error that shows a snackbar and leaves, or the
 * points list. Each point is drawn with PointCell using the shared types and the list component's
 * complementary infos, and a tap opens the point's detail.
 */
package fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.openexplore.list.PointCell

/**
 * All the accommodations of a road book step, or all its points to see, shown as the template's
 * list component [text] sets; a point opens its detail.
 */
@Composable
fun RoadBookShowAllPointsScreen(
    layout: Layout,
    openDrawer: () -> Unit,
    roadBookId: String,
    roadBookStepId: String,
    onBackNavigationClick: () -> Unit,
    goToDetailScreen: (String, DetailType) -> Unit,
    showSnackBar: (SnackBarType, String) -> Unit,
    text: ListComponent?,
    isAccommodation: Boolean,
    viewModel: RoadBookShowAllPointsViewModel = hiltViewModel()
) {
    // Types start empty, so cells may first compose without their type data.
    val state by viewModel.state.collectAsState()
    val types by viewModel.typesFlow.collectAsState(initial = emptyList())
    val context = LocalContext.current

    // Keyed on the view model, so the step is read once per view model instance.
    LaunchedEffect(key1 = viewModel) {
        viewModel.setRoadBookIds(roadBookId, roadBookStepId)
        viewModel.clearIcons()
    }

    Scaffold(
        topBar = {
            MenuAppBar(
                title = stringResource(if (isAccommodation) R.string.roadbook_nearby_hotels else R.string.roadbook_to_see_stage),
                layout = layout,
                openDrawer = openDrawer,
                onBackNavigationClick = onBackNavigationClick
            )
        },
        backgroundColor = AppTheme.colors.background
    ) { paddingValues ->
        when (val localState = state) {
            RoadBookShowAllPointsViewModel.State.Error -> {
                // Keyed on the state, so the snackbar and the back navigation run once per entry
                // into Error. getString is used because this runs in a coroutine, not in
                // composition.
                LaunchedEffect(key1 = localState) {
                    showSnackBar(SnackBarType.Error, context.getString(R.string.roadbook_error_detail_step))
                    onBackNavigationClick()
                }
            }

            RoadBookShowAllPointsViewModel.State.Loading -> {
                LoadingScreen()
            }

            // pointFlow is set once Loaded is emitted.
            RoadBookShowAllPointsViewModel.State.Loaded -> {
                // Only points of the screen's kind are listed. With isAccommodation true, a point
                // needs at least one hosting type. A point with no types has none, so it shows
                // only among points to see.
                val points by viewModel.pointFlow.collectAsState(initial = emptyList())
                // A point of one of the road book's hosting types is an accommodation.
                val shownPoints = points.filter { point ->
                    point.typesIds.any { it in viewModel.hostingTypesIds } == isAccommodation
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Keys are point ids, so each id must appear only once in the list; LazyColumn
                    // rejects duplicate keys.
                    items(shownPoints, key = { it.id }) { point ->
                        PointCell(
                            point = point,
                            types = types,
                            onClicked = { goToDetailScreen(it.id, DetailType.POINT) },
                            headerInfo = text?.topComplementaryInfo,
                            secondaryHeaderInfo = text?.bottomComplementaryInfo,
                            coords = null
                        )
                    }
                }
            }
        }
    }
}

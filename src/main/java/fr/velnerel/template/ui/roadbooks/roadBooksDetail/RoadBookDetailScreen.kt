package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.utils.downloadPdf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun RoadBooksDetailScreen(
    layout: Layout,
    openDrawer: () -> Unit,
    title: String?,
    roadBookId: String,
    onBackNavigationClick: () -> Unit,
    goToStepDetail: (String, Boolean) -> Unit,
    showSnackBar: (SnackBarType, String) -> Unit,
    goToMapFullScreenScreen: () -> Unit,
    goToDetailScreen: (String, DetailType) -> Unit,
    viewModel: RoadBookDetailViewModel = hiltViewModel(),
    mapViewModel: MapViewModel = hiltViewModel()
) {
    val state = viewModel.state.collectAsState()

    val context = LocalContext.current
    // Collectors launched here are cancelled when this composable leaves composition, which ends
    // the delete-event collection below.
    val scope = rememberCoroutineScope()

    BackHandler(enabled = false) {
        onBackNavigationClick()
    }

    // Keyed on the view model, so this runs once per view model instance; a later change of
    // roadBookId alone does not run it again.
    LaunchedEffect(key1 = viewModel) {
        viewModel.setRoadBookId(roadBookId)

        viewModel.clearIcons()

        // Leave the screen once the road book has been deleted
        viewModel.deleteEvent.onEach {
            onBackNavigationClick()
        }.launchIn(scope)
    }

    // Reading state.value once into a local lets the Loaded branch smart-cast and use one
    // consistent snapshot.
    when (val localState = state.value) {
        RoadBookDetailViewModel.State.Error -> {
            // Keyed on the Error state, so the snackbar and back navigation fire once when Error
            // is entered, not on every recomposition.
            LaunchedEffect(key1 = localState) {
                showSnackBar(SnackBarType.Error, context.getString(R.string.roadbook_error_detail))
                onBackNavigationClick()
            }
        }

        RoadBookDetailViewModel.State.Loading -> {
            LoadingScreen()
        }

        is RoadBookDetailViewModel.State.Loaded -> {
            RoadBookDetail(
                layout = layout,
                openDrawer = openDrawer,
                title = title,
                trailEntity = localState.trail,
                roadBook = localState.roadBook,
                steps = localState.steps,
                goBack = onBackNavigationClick,
                updateRoadBook = { name, note, isDownloaded ->
                    viewModel.updateRoadBook(
                        roadBookId,
                        name,
                        note,
                        isDownloaded
                    )
                },
                deleteRoadBook = {
                    viewModel.deleteRoadBook(roadBookId)
                    onBackNavigationClick()
                },
                clickOnRoadBookPdf = {
                    localState.roadBook.pdf?.let { downloadPdf(context, it) }
                },
                goToStepDetail = goToStepDetail,
                goToMapFullScreenScreen = goToMapFullScreenScreen,
                goToDetailScreen = goToDetailScreen,
                mapViewModel = mapViewModel
            )
        }
    }
}

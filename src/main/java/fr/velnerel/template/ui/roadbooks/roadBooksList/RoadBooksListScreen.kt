/*
 * Renders the road book list by collecting the view model's list state and switching between the
 * success list, a loader, an empty view and a not-logged view inside a Scaffold. Each state branch
 * also sets the top bar icons through the view model and decides whether the centered floating
 * create button shows. Error events from the view model become error snackbars, with a generic
 * network message when the event carries no text. The success list refreshes once when it first
 * appears, supports pull to refresh, and shows current, upcoming and past road books in that
 * order.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksList

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.model.TopAppBarComposableIcon
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.roadbooks.ButtonRoadBook
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Navigation and snackbar actions come from the caller, and the view model defaults to the
 * Hilt-provided instance, so the same model reaches RoadBookContent below.
 */
@Composable
fun RoadBooksListScreen(
    layout: Layout,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    goToChooseTypeScreen: () -> Unit,
    onItemClicked: (String) -> Unit,
    showSnackbar: (SnackBarType, String) -> Unit,
    openConnectionSheet: () -> Unit,
    model: RoadBookListViewModel = hiltViewModel()
) {

    val roadBooksState by model.roadBooks.collectAsState()
    val context = LocalContext.current

    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    var isFabVisible by remember {
        mutableStateOf(false)
    }

    // Keyed on model, so the error subscription is set up once per view model. The collecting job
    // runs in the remembered scope, not in the effect's own coroutine, so it stops when this
    // screen leaves composition.
    LaunchedEffect(model) {
        model.errorEvent.onEach {
            showSnackbar(SnackBarType.Error, it ?: context.getString(R.string.error_network))
        }.launchIn(scope)
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            MenuAppBar(
                title = stringResource(id = R.string.profile_my_roadbook),
                layout = layout,
                openDrawer = openDrawer,
                onBackNavigationClick = onBackNavigationClick
            )
        },
        floatingActionButton = {
            if (isFabVisible) {
                ButtonRoadBook(
                    text = stringResource(id = R.string.roadbook_create_trip),
                    onClick = goToChooseTypeScreen,
                    { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        backgroundColor = AppTheme.colors.background
    ) {

        // Copying the delegated state into a local val lets the Success branch smart-cast and read
        // its three lists.
        when (val state = roadBooksState) {
            is RoadBookListViewModel.RoadBookListState.Success -> {
                // Each branch has its own LaunchedEffect call site. When the state changes, the
                // new branch's effect runs again and resets the top bar icons for that state.
                LaunchedEffect(model) {
                    addAppendIcon(model, goToChooseTypeScreen)
                }

                // Only the Success state shows the floating button. The Empty and NotLogged states
                // offer creation through the top bar icon and the empty screen's button instead.
                isFabVisible = true
                RoadBookContent(
                    state.oldRoadBooks,
                    state.currentRoadBooks,
                    state.futuresRoadBooks,
                    onItemClicked,
                    model
                )
            }
            RoadBookListViewModel.RoadBookListState.Loading -> {
                LaunchedEffect(model) {
                    // Clears the top bar actions while loading, so no create or connect icon shows
                    // over the loader.
                    model.updateIcons(emptyList())
                }

                isFabVisible = false
                LoadingScreen()
            }
            RoadBookListViewModel.RoadBookListState.Empty -> {
                LaunchedEffect(model) {
                    addAppendIcon(model, goToChooseTypeScreen)
                }

                isFabVisible = false
                EmptyScreenRoadBook(onAddRoadbookClicked = goToChooseTypeScreen,
                                    isRefreshing = model.isRefreshing.collectAsState().value,
                                    onSwipeRefresh = { model.refreshRoadBooks() })
            }
            // When the user is not logged in, the top bar icon, the empty screen button and the
            // swipe gesture all open the connection sheet instead of reloading road books.
            RoadBookListViewModel.RoadBookListState.NotLogged -> {
                LaunchedEffect(model) {
                    addAppendIcon(model, openConnectionSheet)
                }

                isFabVisible = false
                EmptyScreenRoadBook(onAddRoadbookClicked = openConnectionSheet,
                                    isRefreshing = model.isRefreshing.collectAsState().value,
                                    onSwipeRefresh = openConnectionSheet)
            }
        }
    }
}

// Shows a single "add" action in the top app bar that runs the given callback.
private fun addAppendIcon(viewModel: RoadBookListViewModel, goToCreationScreen: () -> Unit) {
    // Replaces the whole icon list with one entry rather than appending, so calling it again from
    // another state leaves a single add icon.
    viewModel.updateIcons(
        mutableListOf(
            TopAppBarComposableIcon(
                { Icon(imageVector = Icons.Default.Add, contentDescription = null) },
                goToCreationScreen
            )
        )
    )
}

/**
 * Lays out the three road book groups in a pull-to-refresh list. Clicks pass the item's String
 * identifier up through onItemClicked.
 */
@Composable
fun RoadBookContent(
    oldsRoadBooks: List<RoadBook>,
    currentsRoadBooks: List<RoadBook>,
    futuresRoadBooks: List<RoadBook>,
    onItemClicked: (String) -> Unit,
    model: RoadBookListViewModel = hiltViewModel()
) {
    val context = LocalContext.current

    val isRefreshing by model.isRefreshing.collectAsState()

    // Requests a fresh load once when this content first enters composition for the given model,
    // on top of whatever state brought it here.
    LaunchedEffect(model) {
        model.refreshRoadBooks()
    }
    // The swipe state follows the model's isRefreshing flag, so the spinner stays up until the
    // model reports the refresh is done.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing)

    // The indicator is drawn only while a swipe is in progress or a refresh is running. Otherwise
    // takeIf returns null and the run block is skipped, leaving no indicator.
    SwipeRefresh(state = swipeRefreshState,
                 onRefresh = { model.refreshRoadBooks() },
                 indicator = { state, trigger ->
                     AppTheme.colors.primary300
                         .takeIf { state.isSwipeInProgress || state.isRefreshing }
                         ?.run {
                             SwipeRefreshIndicator(
                                 state = state,
                                 refreshTriggerDistance = trigger,
                                 contentColor = this,
                                 backgroundColor = AppTheme.colors.background
                             )
                         }
                 }) {
        LazyColumn(modifier = Modifier.fillMaxSize(),
                   contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 52.dp)
        ) {

            // Section titles use the plural string only when a group has more than one item. For
            // example, 2 current trips gives the plural title, while 1 or 0 gives the singular.
            listRoadBooksItems(
                currentsRoadBooks,
                context.getString(
                    if (currentsRoadBooks.size > 1) R.string.roadbook_current_trips
                    else R.string.roadbook_current_trip
                ),
                onItemClicked
            )
            listRoadBooksItems(
                futuresRoadBooks,
                context.getString(
                    if (futuresRoadBooks.size > 1) R.string.roadbook_upcoming_trips
                    else R.string.roadbook_upcoming_trip
                ),
                onItemClicked
            )
            // Past road books come last, and this is the only call that passes the extra true
            // argument.
            listRoadBooksItems(
                oldsRoadBooks,
                context.getString(
                    if (oldsRoadBooks.size > 1) R.string.roadbook_past_trips
                    else R.string.roadbook_past_trip
                ),
                onItemClicked,
                true
            )
        }
    }
}

/*
 * Shows one road-book step and keeps its note in sync as it is typed. The public screen collects
 * the view model's state, the step-points flag and the types, and asks for the step by its two
 * ids. It then shows a loader, or a snackbar followed by a pop back, or the private detail. The
 * detail stacks a scrolling card over DetailMapLayer, using the map height that layer reports
 * through setMapSize to size the top spacer and place the map button. The step's points are split
 * into two StepPoints rows, and note edits go back through onUpdateNote to updateRoadBookStep.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ArrowBack
import androidx.compose.material.icons.sharp.Map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.mapbox.geojson.Point
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.RoadBookStep
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode
import fr.velnerel.template.templatedata.vo.ComplementaryInfo
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.openexplore.list.PointCell
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.ui.roadbooks.roadBooksDetail.DetailMapLayer
import fr.velnerel.template.ui.roadbooks.roadBooksDetail.RoadBookStepCell
import fr.velnerel.template.utils.date.DateFormat
import fr.velnerel.template.utils.date.formatDate
import java.util.Locale

/**
 * One step of a road book: its map, its figures, its note (saved as it is typed) and its points,
 * the accommodations apart from the points to see.
 */
@Composable
fun RoadBooksStepDetailScreen(
    layout: Layout,
    openDrawer: () -> Unit,
    mapboxToken: String?,
    roadBookId: String,
    roadBookStepId: String,
    popBackStack: () -> Unit,
    goToRoadBookDetail: (String, DetailType) -> Unit,
    isLast: Boolean,
    showSnackBar: (SnackBarType, String) -> Unit,
    openMapFullScreen: () -> Unit,
    showAllStepPoints: (Boolean) -> Unit,
    viewModel: RoadBookStepDetailViewModel = hiltViewModel(),
    mapViewModel: MapViewModel = hiltViewModel()
) {
    // The when below copies this State's value into localState so Kotlin can smart-cast it to
    // Loaded.
    val state = viewModel.state.collectAsState()
    // Gates the full-screen map button further down.
    val isStepPointsLoaded by viewModel.stepPointsLoadedFlow.collectAsState()
    // Empty until the flow first emits; the same list feeds the map layer and every point cell.
    val types by viewModel.typesFlow.collectAsState(initial = emptyList())
    // Captured here because getString is later called inside LaunchedEffect blocks, where
    // composables such as stringResource cannot be used.
    val context = LocalContext.current

    // Keyed on the view model, so the step is loaded once per view model instance.
    LaunchedEffect(key1 = viewModel) {
        viewModel.setRoadBookIds(roadBookId, roadBookStepId)
        viewModel.clearIcons()
    }

    when (val localState = state.value) {
        RoadBookStepDetailViewModel.State.Error -> {
            // Keyed on the Error value, so the snackbar and the pop run once while the state stays
            // Error, not on every recomposition.
            LaunchedEffect(key1 = localState) {
                showSnackBar(SnackBarType.Error, context.getString(R.string.roadbook_error_detail_step))
                // Runs after the snackbar is requested, so the message is shown on the screen the
                // user returns to.
                popBackStack()
            }
        }

        RoadBookStepDetailViewModel.State.Loading -> {
            LoadingScreen()
        }

        is RoadBookStepDetailViewModel.State.Loaded -> {
            // A Loaded state without a step draws nothing in this branch. Null entries in points
            // are dropped before they reach the detail.
            localState.step?.let { step ->
                RoadBookStepDetail(
                    layout = layout,
                    openDrawer = openDrawer,
                    mapboxToken = mapboxToken,
                    trailsObjects = localState.trail,
                    step = step,
                    points = localState.points.filterNotNull(),
                    hostingTypesIds = localState.hostingTypesIds,
                    types = types,
                    isLast = isLast,
                    isStepPointsLoaded = isStepPointsLoaded,
                    onBackNavigationClick = popBackStack,
                    onUpdateNote = { note -> viewModel.updateRoadBookStep(roadBookId, roadBookStepId, note) },
                    goToMapFullScreenScreen = openMapFullScreen,
                    showAllStepPoints = showAllStepPoints,
                    goToDetailScreen = goToRoadBookDetail,
                    mapViewModel = mapViewModel
                )
            }
        }
    }
}

/**
 * Draws a step that is already loaded. Its only local state is the scroll position, the map size
 * and the note being typed. The app-bar title is the step's date multiplied by 1000 before
 * formatDate; a null date or a null formatted result gives an empty title.
 */
@Composable
private fun RoadBookStepDetail(
    layout: Layout,
    openDrawer: () -> Unit,
    mapboxToken: String?,
    trailsObjects: TrailsObjects?,
    step: RoadBookStep,
    points: List<PointWithDetails>,
    hostingTypesIds: List<String>,
    types: List<Type>,
    isLast: Boolean,
    isStepPointsLoaded: Boolean,
    onBackNavigationClick: () -> Unit,
    onUpdateNote: (String) -> Unit,
    goToMapFullScreenScreen: () -> Unit,
    showAllStepPoints: (Boolean) -> Unit,
    goToDetailScreen: (String, DetailType) -> Unit,
    mapViewModel: MapViewModel
) {
    // Shared by the scrolling column and the test below that swaps the floating buttons for the
    // app bar once the offset leaves 0.
    val scrollState = rememberScrollState()
    // Starts at zero and is written only through the setter handed to DetailMapLayer, so the
    // spacer and the map button's offset use a zero height until the layer reports one.
    val (mapSize, setMapSize) = remember { mutableStateOf(IntSize.Zero) }
    // remember has no key, so the note is read from the step only once; later values of step.note
    // in new states do not overwrite what the user is typing.
    var note by remember { mutableStateOf(TextFieldValue(step.note.orEmpty())) }

    // Missing coordinates fall back to 0.0; fromLngLat takes longitude before latitude.
    val startPoint = Point.fromLngLat(step.startLongitude ?: 0.0, step.startLatitude ?: 0.0)
    val endPoint = Point.fromLngLat(step.endLongitude ?: 0.0, step.endLatitude ?: 0.0)

    // Favourites first; a point of one of the road book's hosting types is an accommodation.
    val (hostings, pointsToSee) = points.sortedWith(ContentLayerFavoriteComparator())
        .partition { point -> point.typesIds.any { it in hostingTypesIds } }

    // Gets setMapSize, the only writer of mapSize, along with the fallback start and end points
    // computed above.
    DetailMapLayer(mapboxToken, trailsObjects, startPoint, endPoint, setMapSize, isLast, goToDetailScreen, types = types, mapViewModel = mapViewModel)

    ConstraintLayout(Modifier.fillMaxSize()) {
        // Three references, but only two elements are placed at once: the back and map buttons, or
        // the app bar.
        val (backButton, mapButton, appBar) = createRefs()
        // The spacer at its top has no background, so whatever lies beneath shows through until
        // the card starts.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // The card overlaps the map by 20dp.
            Spacer(modifier = Modifier.height(with(LocalDensity.current) { mapSize.height.toDp() } - 20.dp))
            // The card is clipped to a rounded top before its background is drawn, so the
            // background follows the rounded corners.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .background(AppTheme.colors.background)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp)
            ) {
                // Null numeric fields on the step are shown as zero.
                RoadBookStepCell(
                    date = step.date ?: 0L,
                    estimate_walk_time = step.estimateWalkTime ?: 0L,
                    distance = step.distance ?: 0.0,
                    positiveElevation = step.positiveElevation ?: 0.0,
                    pointsCounts = step.poiCount ?: 0,
                    startLocation = "${step.startZipCode} ${step.startCity}",
                    endLocation = "${step.endZipCode} ${step.endCity}",
                    isFirst = false,
                    isLast = isLast,
                    onClicked = {}
                )

                Text(
                    text = stringResource(R.string.roadbook_step_note_title),
                    modifier = Modifier.padding(top = 25.dp, bottom = 10.dp),
                    color = AppTheme.colors.nuance400,
                    style = AppTheme.typography.h3
                )
                // Every keystroke sends the note; the view model keeps only the last one within a second.
                TextField(
                    value = note,
                    onValueChange = {
                        note = it
                        onUpdateNote(it.text)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppTheme.colors.nuance0_white),
                    placeholder = { Text(text = stringResource(R.string.roadbook_step_note_placeholder)) },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = AppTheme.colors.nuance400,
                        backgroundColor = Color.Transparent,
                        cursorColor = AppTheme.colors.primary300,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        placeholderColor = AppTheme.colors.nuance200,
                    )
                )

                // Accommodations row. For example, a point whose typesIds are [a, b] goes here
                // when b is in hostingTypesIds, and a point with no type ids goes to the row
                // below. partition keeps the sorted order in both lists.
                StepPoints(
                    title = stringResource(R.string.roadbook_nearby_hotels),
                    showAllTitle = stringResource(R.string.roadbook_nearby_hotels_show_all),
                    points = hostings,
                    types = types,
                    goToDetailScreen = goToDetailScreen,
                    showAll = { showAllStepPoints(true) }
                )
                // Points-to-see row; its show-all action passes false where the row above passes
                // true.
                StepPoints(
                    title = stringResource(R.string.roadbook_to_see_stage),
                    showAllTitle = stringResource(R.string.roadbook_to_see_stage_show_all),
                    points = pointsToSee,
                    types = types,
                    goToDetailScreen = goToDetailScreen,
                    showAll = { showAllStepPoints(false) }
                )
            }
        }
        // Floating buttons over the map until the content is scrolled, then the app bar
        if (scrollState.value == 0) {
            // Pinned to the parent's top start, over the map.
            IconButton(
                onClick = onBackNavigationClick,
                modifier = Modifier
                    .constrainAs(backButton) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .clip(CircleShape)
                    .background(AppTheme.colors.nuance0_white)
            ) {
                Icon(imageVector = Icons.Sharp.ArrowBack, contentDescription = "ArrowBack")
            }
            // Read here because the constrainAs lambda is not composable and cannot read
            // LocalDensity itself.
            val density = LocalDensity.current
            // The map opens once the step's points are stored, so that it shows them.
            IconButton(
                onClick = goToMapFullScreenScreen,
                enabled = isStepPointsLoaded,
                modifier = Modifier
                    .constrainAs(mapButton) {
                        end.linkTo(parent.end)
                        // The button's bottom is linked to the parent's top with a margin of the
                        // map height, so its bottom edge sits at the map's height; for example,
                        // 800 px at density 2 gives a 400 dp margin.
                        bottom.linkTo(parent.top, with(density) { mapSize.height.toDp() })
                    }
                    .clip(CircleShape)
                    .background(AppTheme.colors.nuance0_white)
            ) {
                Icon(tint = Color.Black, imageVector = Icons.Sharp.Map, contentDescription = "MapButton")
            }
        } else {
            // The step's date, e.g. "Monday 12 June"
            MenuAppBar(
                title = (step.date?.let { it * 1000 }).formatDate(DateFormat.EEEE_dd_MMMM)
                    ?.replaceFirstChar { it.uppercase(Locale.ROOT) } ?: "",
                layout = layout,
                openDrawer = openDrawer,
                modifier = Modifier
                    .constrainAs(appBar) { top.linkTo(parent.top) }
                    .fillMaxWidth(),
                onBackNavigationClick = onBackNavigationClick
            )
        }
    }
}

// A titled row of points, each opening its detail, with a button to show them all; nothing without points.
@Composable
private fun StepPoints(
    title: String,
    showAllTitle: String,
    points: List<PointWithDetails>,
    types: List<Type>,
    goToDetailScreen: (String, DetailType) -> Unit,
    showAll: () -> Unit
) {
    // The header and the row are skipped together, so an empty list leaves neither a title nor its
    // padding.
    if (points.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = title, color = AppTheme.colors.nuance400, style = AppTheme.typography.h3)
            // The whole list is handed back through showAll; this row shows every point but only
            // in a horizontal strip.
            TextButton(onClick = showAll) {
                Text(text = showAllTitle, color = AppTheme.colors.primary300)
            }
        }
        LazyRow {
            // Keys must be unique within the list, because LazyRow throws on a duplicate key.
            items(points, key = { it.id }) { point ->
                Box(Modifier.width(300.dp).padding(end = 12.dp)) {
                    // Each card is 300 dp wide with a 12 dp gap. A tap opens the point as
                    // DetailType.POINT, and the header shows the point's type.
                    PointCell(
                        point = point,
                        types = types,
                        onClicked = { goToDetailScreen(it.id, DetailType.POINT) },
                        headerInfo = ComplementaryInfo(mode = ComplementaryInfoMode.TYPE),
                        secondaryHeaderInfo = null,
                        coords = null
                    )
                }
            }
        }
    }
}

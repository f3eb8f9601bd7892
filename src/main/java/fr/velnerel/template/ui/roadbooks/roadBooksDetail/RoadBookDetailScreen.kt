/*
 * Shows one road book: its route on a map, and below it a scrollable card where the name and note
 * can be edited and the steps listed. RoadBooksDetailScreen reads the view model's state and shows
 * a loading screen, leaves with an error snackbar, or draws RoadBookDetail. RoadBookDetail puts
 * DetailMapLayer behind a ConstraintLayout that holds ContentLayer and the header. The map reports
 * its measured size, and that size sets both the spacer at the top of the content and the place of
 * the map button. Name, note and delete actions go back up as callbacks into
 * RoadBookDetailViewModel, keyed by the screen's roadBookId.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ArrowBack
import androidx.compose.material.icons.sharp.Map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.data.vo.RoadBookStep
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.ext.getFontAwesomeIconRegular
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.ext.toHex
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.enums.MapContent
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.templatedata.enums.MapMode
import fr.velnerel.template.templatedata.enums.MapProvider
import fr.velnerel.template.templatedata.enums.MapboxStyle
import fr.velnerel.template.templatedata.ext.valueName
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.map.GenericMapView
import fr.velnerel.template.ui.map.ZoomConfiguration
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.utils.date.DateFormat
import fr.velnerel.template.utils.date.formatDate
import fr.velnerel.template.utils.downloadPdf
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Entry point of the screen: ties the view model's State to the layouts below and turns their
 * callbacks into view model calls or navigation.
 */
@Composable
fun RoadBooksDetailScreen(
    layout: Layout,
    openDrawer: () -> Unit,
    mapboxToken: String?,
    roadBookId: String,
    onBackNavigationClick: () -> Unit,
    goToStepDetail: (String, Boolean) -> Unit,
    showSnackBar: (SnackBarType, String) -> Unit,
    goToMapFullScreenScreen: () -> Unit,
    goToDetailScreen: (String, DetailType) -> Unit,
    viewModel: RoadBookDetailViewModel = hiltViewModel(),
    mapViewModel: MapViewModel = hiltViewModel()
) {
    // Every new State value from the view model recomposes the when block below, so the screen
    // follows the flow directly.
    val state = viewModel.state.collectAsState()

    val context = LocalContext.current
    // Scope tied to this composable; the deleteEvent collection launched in it is cancelled when
    // the screen leaves composition.
    val scope = rememberCoroutineScope()

    BackHandler(enabled = false) {
        onBackNavigationClick()
    }

    // Keyed on the view model, so this runs once per view model instance and not on each
    // recomposition.
    LaunchedEffect(key1 = viewModel) {
        // The id is handed over before anything else, so later update and delete calls work on the
        // road book this screen was opened with.
        viewModel.setRoadBookId(roadBookId)

        viewModel.clearIcons()

        // Leave the screen once the road book has been deleted
        viewModel.deleteEvent.onEach {
            onBackNavigationClick()
        }.launchIn(scope)
    }

    // Only one branch is drawn per State value; a switch from Loaded back to Loading drops the
    // detail composables and their remembered edit state.
    when (val localState = state.value) {
        RoadBookDetailViewModel.State.Error -> {
            // Keyed on the Error object, so the snackbar and the back navigation run once when the
            // state enters Error, not on each recomposition.
            LaunchedEffect(key1 = localState) {
                showSnackBar(SnackBarType.Error, context.getString(R.string.roadbook_error_detail))
                onBackNavigationClick()
            }
        }

        RoadBookDetailViewModel.State.Loading -> {
            LoadingScreen()
        }

        is RoadBookDetailViewModel.State.Loaded -> {
            // The Mapbox token goes in through the parameter named title and on to DetailMapLayer
            // as mapKey, where a null token means no map is drawn. The name and note callbacks
            // always target the roadBookId given to the screen.
            RoadBookDetail(
                layout = layout,
                openDrawer = openDrawer,
                title = mapboxToken,
                trailsObjects = localState.trail,
                book = localState.roadBook,
                steps = localState.steps,
                onBackNavigationClick = onBackNavigationClick,
                onUpdateRoadBook = { name, note, withDebounce ->
                    viewModel.updateRoadBook(
                        roadBookId,
                        name,
                        note,
                        withDebounce
                    )
                },
                onDeleteRoadBook = {
                    viewModel.deleteRoadBook(roadBookId)
                    onBackNavigationClick()
                },
                onDownloadPDF = {
                    localState.roadBook.pdf?.let { downloadPdf(context, it) }
                },
                goToStepDetail = goToStepDetail,
                goToMapFullScreenScreen = goToMapFullScreenScreen,
                onDetailClick = goToDetailScreen,
                model = mapViewModel
            )
        }
    }
}

// The app bar fades in over the first mapPaddingBottom pixels of scroll past topAppBarTitleAlphaPosition
private const val topAppBarTitleAlphaPosition = 0f
/**
 * Scroll distance in pixels over which the app bar goes from transparent to opaque; see the worked
 * example at the alpha calculation.
 */
private const val mapPaddingBottom = 200f

/**
 * Stacks the map, the scrollable content and a header that changes with the scroll. scrollState
 * and mapSize are shared here, so the header, spacer and button stay aligned with the map's
 * measured size.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun RoadBookDetail(
    layout: Layout,
    openDrawer: ()->Unit,
    title:String?,
    trailsObjects: TrailsObjects?,
    book: RoadBook,
    steps: List<RoadBookStep>,
    onBackNavigationClick: ()->Unit,
    onUpdateRoadBook: (String, String, Boolean)->Unit,
    onDeleteRoadBook: ()->Unit,
    onDownloadPDF: ()->Unit,
    goToStepDetail: (String, Boolean)->Unit,
    goToMapFullScreenScreen: ()->Unit,
    onDetailClick: (id: String, type: DetailType) -> Unit,
    model: MapViewModel
) {
    val scrollState = rememberScrollState()

    // Starts at zero and holds the map Box size after its first layout, so the content spacer and
    // the map button are only placed correctly from the second frame on.
    val (mapSize, setMapSize) = remember { mutableStateOf(IntSize.Zero) }

    // A missing coordinate falls back to 0.0, so a road book with no start or end data gets a
    // marker at longitude 0, latitude 0.
    val startPoint = Point.fromLngLat(book.startPointLongitude ?: 0.0,book.startPointLatitude ?: 0.0)
    val endPoint = Point.fromLngLat(book.endPointLongitude ?: 0.0,book.endPointLatitude ?: 0.0)

    // Drawn before the ConstraintLayout, so the map lies underneath the content. isEnd is false,
    // so the end marker uses the map pin drawable and not the checkered flag.
    DetailMapLayer(title,trailsObjects, startPoint, endPoint, setMapSize, false, onDetailClick, types = listOf(),mapViewModel=model)

    // Fills the screen on top of the map; the header widgets are placed against the parent edges
    // through the three refs below.
    ConstraintLayout(Modifier.fillMaxSize()) {
        val (headerBackBtn, headerMapBtn, headerRoadbookTitle) = createRefs()
        // The download callback is passed through the parameter named onEditRoadBook; ContentLayer
        // calls it from the download menu entry.
        ContentLayer(
            book = book,
            list = steps,
            state = scrollState,
            contentSize = mapSize,
            onUpdateRoadBook = onUpdateRoadBook,
            onDeleteRoadBook = onDeleteRoadBook,
            onEditRoadBook = onDownloadPDF,
            onStepClick = goToStepDetail
        )
        // Floating buttons over the map until the content is scrolled, then the app bar
        if(scrollState.value == 0) {
            // Shown only while the content is at the very top (scroll value 0); any scroll of one
            // pixel or more swaps both buttons for the app bar.
            IconButton(
                onClick = { onBackNavigationClick() },
                modifier = Modifier
                    .constrainAs(headerBackBtn) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .clip(CircleShape)
                    .background(AppTheme.colors.nuance0_white)
            ) {
                Icon(imageVector = Icons.Sharp.ArrowBack, contentDescription = "ArrowBack")
            }
            // Needed to turn the map height, measured in pixels, into the Dp margin the constraint
            // takes.
            val density = LocalDensity.current
            IconButton(
                onClick = { goToMapFullScreenScreen() },
                modifier = Modifier
                    .constrainAs(headerMapBtn) {
                        end.linkTo(parent.end)
                        // The bottom edge is anchored to the parent top with a margin equal to the
                        // map height, so the button sits at the map's bottom edge; for example 720
                        // px at density 3 gives 240 dp.
                        bottom.linkTo(parent.top, with(density) { mapSize.height.toDp() })
                    }
                    .clip(CircleShape)
                    .background(AppTheme.colors.nuance0_white)
            ) {
                Icon(
                    tint = Color.Black,
                    imageVector = Icons.Sharp.Map,
                    contentDescription = "MapButton"
                )
            }
        }
        else {
            // Reached only when the scroll value is above 0, so the title bar is never drawn over
            // the map in its resting position. A null book name shows as an empty title.
            MenuAppBar(
                title = book.name ?: "",
                layout = layout,
                modifier = Modifier
                    .constrainAs(headerRoadbookTitle) { top.linkTo(parent.top) }
                    .fillMaxWidth()
                    .graphicsLayer {
                        // With topAppBarTitleAlphaPosition 0 and mapPaddingBottom 200, a scroll of
                        // 100 px gives 100 / 200 = 0.5 alpha, and 300 px gives 1.5, which is
                        // clamped to 1. Doing this in graphicsLayer applies the alpha at draw
                        // time.
                        val progress =
                            ((scrollState.value - topAppBarTitleAlphaPosition) / (mapPaddingBottom)).coerceIn(
                                0f,
                                1f
                            )
                        // Since this branch runs only for scroll values above 0, progress is
                        // always positive here and alpha is set from it.
                        if (progress > 0f) {
                            alpha = progress
                        } else {
                            alpha = 0f
                        }
                    },
                openDrawer = openDrawer,
                onBackNavigationClick = onBackNavigationClick
            )
        }
    }

}

// Map of the road book with markers on its start and end points; reports its size through setMapSize.
@Composable
fun DetailMapLayer(
    mapKey: String?,
    objects: TrailsObjects?,
    startPoint: Point,
    endPoint: Point,
    setMapSize: (IntSize) -> Unit,
    isEnd: Boolean = true,
    goToDetailScreen: (String, DetailType) -> Unit,
    images: HashMap<String, Bitmap> = hashMapOf(),
    types: List<Type>,
    mapViewModel: MapViewModel
    ) {
    // Used only to load the marker drawables from resources.
    val context = LocalContext.current
    // fillMaxHeight(0.3f) fixes the Box at 30% of the available height, so the reported size does
    // not depend on the map inside it; for example 2400 px available gives 720 px.
    Box(
        modifier = Modifier
                .onSizeChanged {
                    // onSizeChanged comes before the size modifiers, so it reports the Box's final
                    // size. It fires even when no map is drawn inside.
                    setMapSize(it)
                }
                .fillMaxHeight(0.3f)
                .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The map is composed only when both the key and the trail objects are non-null; otherwise
        // the Box stays empty but still takes up its 30% and reports that size.
        mapKey?.let { mapboxToken ->
            objects?.let {
                // "+" builds a new map, so the caller's images are left untouched, and the
                // START_IMAGE and END_IMAGE entries replace any caller entries with the same keys.
                // These keys must match the values in customPoints. The camera is centred on
                // endPoint, not startPoint. With a 1080 px width, aspectRatio(1.5f) gives a 720 px
                // tall map.
                GenericMapView(
                    mapboxToken = mapboxToken,
                    mapComponent = MapComponent(
                        "",
                        "openexplore.map",
                        MapContent.ALL,
                        MapMarkerType.TYPE.valueName,
                        MapMode.NORMAL,
                        MapProvider.MAPBOX,
                        MapboxStyle.OUTDOORS
                    ),
                    types = types,
                    modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.5f),
                    trailData = TrailsObjects(objects.gpxs, objects.geojsons),
                    displayUserLocation = false,
                    customZoom = ZoomConfiguration.PointZoomConfiguration(
                        target = LatLng(endPoint.latitude(), endPoint.longitude()),
                        zoom = 13.0
                    ),
                    trailColor = AppTheme.colors.primary300.toHex(),
                    goToDetailScreen = goToDetailScreen,
                    markerImages = images + mapOf(
                        "START_IMAGE" to AppCompatResources.getDrawable(context, R.drawable.dot_circle_solid)!!.apply {
                            // The tint is set on the drawable before toBitmap, so the colour is
                            // baked into the marker bitmap handed to the map.
                            setTint(AppTheme.colors.secondary300.toArgb())
                        }.toBitmap(),
                        "END_IMAGE" to AppCompatResources.getDrawable(context, if (isEnd) R.drawable.flag_checkered_solid else R.drawable.map_marker_alt_solid)!!.apply {
                            // The same secondary300 tint is used for both markers, so start and
                            // end differ only by their drawable.
                            setTint(AppTheme.colors.secondary300.toArgb())
                        }.toBitmap()
                    ),
                    customPoints = mapOf(
                        startPoint to "START_IMAGE",
                        endPoint to "END_IMAGE"
                    ),
                    mapViewModel = mapViewModel
                )
            }
        }
    }
}

/**
 * Renders the road book card below a header of size contentSize, inside a column driven by state.
 * A rename goes out through onUpdateRoadBook at once, note edits with the debounce; the delete
 * callback fires only after the dialog is confirmed.
 */
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
private fun ContentLayer(
    book: RoadBook,
    list: List<RoadBookStep>,
    state: ScrollState,
    contentSize: IntSize,
    onUpdateRoadBook: (name: String, note: String, withDebounce: Boolean) -> Unit,
    onDeleteRoadBook: () -> Unit,
    onEditRoadBook: () -> Unit,
    onStepClick: (stepId: String, isLast: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember has no key, so note and name are read from the book only when first composed; a
    // later book with a different note or name does not reset these fields.
    var note by remember { mutableStateOf(TextFieldValue(book.note.orEmpty())) }
    // Kept as a MutableState object, not a delegated var, so the dropdown can read and close it
    // through the same instance.
    val showMenu = remember { mutableStateOf(false) }
    var isEditingName by remember { mutableStateOf(false) }
    // Set to true when the name being edited is blank; it turns the field border and the check
    // icon to the error colour.
    var isMissingName by remember { mutableStateOf(false) }
    var name by remember { mutableStateOf(TextFieldValue(book.name.orEmpty())) }

    // The delete dialog is composed only while this is true; cancel, confirm and dismiss all reset
    // it.
    var isDeleteDialogShowing by remember { mutableStateOf(false) }

    if (isDeleteDialogShowing) {
        // Dismissing from outside or pressing back only hides the dialog and never deletes.
        AlertDialog(
            onDismissRequest = { isDeleteDialogShowing = false },
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel closes the dialog without calling any callback.
                    Button(
                        onClick = { isDeleteDialogShowing = false },
                        shape = CircleShape,
                        border = BorderStroke(1.dp, AppTheme.colors.background),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary300),
                    ) {
                        Text(
                            text = stringResource(R.string.template_cancel_button),
                            color = AppTheme.colors.background,
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    // The dialog flag is cleared before onDeleteRoadBook runs, so it is already
                    // hidden when the callback navigates away.
                    Button(
                        onClick = {
                            isDeleteDialogShowing = false
                            onDeleteRoadBook()
                        },
                        shape = CircleShape,
                        border = BorderStroke(1.dp, AppTheme.colors.background),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary300),
                    ) {
                        Text(
                            text = stringResource(R.string.delete_roadbook_validation),
                            color = AppTheme.colors.background,
                        )
                    }
                }
            },
            title = {
                Text(
                    text = stringResource(R.string.delete_roadbook_title),
                    color = AppTheme.colors.background,
                    style = AppTheme.typography.h3,
                )
            },
            shape = RoundedCornerShape(12.dp),
            backgroundColor = AppTheme.colors.primary300,
        )
    }

    // Scrolls with the ScrollState shared with RoadBookDetail, which uses its value to switch the
    // header and fade the app bar.
    Column(
        modifier
            .fillMaxWidth()
            .verticalScroll(state)
    ) {
        // Scrollable title spacer
        Spacer(
            modifier = Modifier.height(
                with(LocalDensity.current) { contentSize.height.toDp() } - 20.dp
            ) // offset content to prevent it from being clipped by header
        )

        // The card's top corners are rounded, and the 20 dp cut from the spacer above lets them
        // overlap the map's bottom edge.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(AppTheme.colors.background)
                .padding(start = 35.dp, top = 20.dp, end = 0.dp, bottom = 20.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Switching between the field and the plain Text swaps the whole composable, so
                // the remembered state inside this branch is dropped when editing ends.
                if (isEditingName) {
                    // Name editing
                    val bringIntoViewRequester = remember { BringIntoViewRequester() }
                    // Holds the draft separately from name, starting from the committed text each
                    // time editing opens; the draft replaces name only on a valid confirm.
                    var editingName by remember { mutableStateOf(TextFieldValue(name.text)) }
                    // Single-line field; every change also updates isMissingName, so the red
                    // border appears while typing and clears as soon as a non-blank character is
                    // entered.
                    TextField(
                        value = editingName,
                        onValueChange = {
                            editingName = it
                            isMissingName = editingName.text.isBlank()
                        },
                        modifier = Modifier
                            .padding(end = 12.dp, bottom = 12.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .border(
                                1.dp,
                                if (isMissingName) {
                                    AppTheme.colors.error
                                } else {
                                    AppTheme.colors.nuance200
                                },
                                RoundedCornerShape(12.dp)
                            )
                            .background(AppTheme.colors.nuance0_white)
                            .bringIntoViewRequester(bringIntoViewRequester),
                        textStyle = AppTheme.typography.h2,
                        trailingIcon = {
                            IconButton(
                                onClick = {
                                    if (editingName.text.isBlank()) {
                                        // A blank or whitespace-only draft is refused: editing
                                        // stays open, nothing is sent, and the error colour is
                                        // shown.
                                        isMissingName = true
                                    } else {
                                        isEditingName = false
                                        name = editingName
                                        // A rename goes out with withDebounce false, together with
                                        // the current note text.
                                        onUpdateRoadBook(name.text, note.text, false)
                                    }
                                }
                            ) {
                                Icon(
                                    imageVector = getFontAwesomeIconRegular("fa-check"),
                                    contentDescription = null,
                                    tint = if (isMissingName) {
                                        AppTheme.colors.error
                                    } else {
                                        AppTheme.colors.primary300
                                    }
                                )
                            }
                        },
                        keyboardActions = KeyboardActions(
                            onDone = {
                                if (editingName.text.isBlank()) {
                                    // The keyboard's Done action repeats the check button's rule:
                                    // a blank draft is refused, otherwise editing ends and the
                                    // update is sent without debounce.
                                    isMissingName = true
                                } else {
                                    isEditingName = false
                                    name = editingName
                                    onUpdateRoadBook(name.text, note.text, false)
                                }
                            }
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = AppTheme.colors.nuance400,
                            backgroundColor = AppTheme.colors.nuance0_white,
                            cursorColor = AppTheme.colors.primary300,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        )
                    )

                    // Keyed on isEditingName and composed only while editing, so it runs each time
                    // editing starts: it scrolls the field into view, then copies name with a
                    // selection at its end.
                    LaunchedEffect(isEditingName) {
                        // Keep the name field visible
                        bringIntoViewRequester.bringIntoView()

                        // Put the cursor at the end of the input string
                        name = name.copy(selection = TextRange(name.text.length))
                    }
                } else {
                    // Text name
                    Text(
                        text = name.text,
                        color = AppTheme.colors.nuance400,
                        style = AppTheme.typography.h2,
                    )
                }

                // The Box anchors the dropdown menu to the ellipsis button, so the menu opens next
                // to it.
                Box(modifier = Modifier.padding(end = 20.dp)) {
                    IconButton(
                        onClick = {
                            showMenu.value = true
                        }
                    ) {
                        Icon(
                            imageVector = getFontAwesomeIconRegular("fa-ellipsis-v"),
                            contentDescription = null,
                            tint = AppTheme.colors.nuance100,
                            modifier = Modifier.size(22.dp)
                        )
                    }

                    // Rename closes the menu before switching to edit mode. Download calls the
                    // callback and then closes the menu. Delete only opens the confirmation
                    // dialog.
                    RoadBookDetailDropdownMenu(
                        menuState = showMenu,
                        onClickRenameRoadBook = {
                            showMenu.value = false
                            isEditingName = true
                        },
                        onClickDownloadRoadBook = {
                            onEditRoadBook()
                            showMenu.value = false
                        },
                        onClickDeleteRoadBook = { isDeleteDialogShowing = true }
                    )
                }
            }

            // Date from - to
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 0.dp, end = 35.dp, bottom = 35.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,

                ) {
                // Calendar icon in front of the date range.
                Icon(
                    imageVector = getFontAwesomeIconRegular("fa-calendar-alt"),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.colors.nuance200
                )

                Spacer(modifier = Modifier.width(10.dp))

                // A date that formatDate cannot render gives an empty string, so the range text
                // still builds. The result is uppercased with Locale.ROOT, so the device language
                // does not change the casing rules.
                Text(
                    text = stringResource(R.string.date_from_to, book.startDate.formatDate(DateFormat.dd_MMM_yyyy)
                        .orEmpty(),book.endDate.formatDate(DateFormat.dd_MMM_yyyy).orEmpty())
                        .uppercase(Locale.ROOT),
                    color = AppTheme.colors.nuance200,
                    style = AppTheme.typography.h3
                )
            }


            // Heading above the free-text note field.
            Text(
                text = stringResource(R.string.roadbook_note_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 35.dp, bottom = 10.dp),
                color = AppTheme.colors.nuance400,
                style = AppTheme.typography.h3
            )

            // Every keystroke in the note sends a debounced update along with the current committed
            // name. A rename still in progress is not included.
            TextField(
                value = note,
                onValueChange = {
                    note = it
                    onUpdateRoadBook(name.text, note.text, true)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 35.dp, bottom = 25.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.colors.nuance0_white)
                    .border(1.dp, AppTheme.colors.nuance200, RoundedCornerShape(12.dp))
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 20.dp),
                placeholder = {
                    Text(text = stringResource(R.string.roadbook_note_hint))
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = AppTheme.colors.nuance400,
                    backgroundColor = Color.Transparent,
                    cursorColor = AppTheme.colors.primary300,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    placeholderColor = AppTheme.colors.nuance200,
                )
            )

            // Heading above the list of step cells.
            Text(
                text = stringResource(R.string.roadbook_steps_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 35.dp, bottom = 10.dp),
                color = AppTheme.colors.nuance400,
                style = AppTheme.typography.h3
            )

            // On an empty list the loop body never runs, so list.first() and list.last() are never
            // called on it. isFirst and isLast compare each step with the first and last elements
            // using equality.
            list.forEach { step ->
                RoadBookStepCell(
                    date = step.date ?: 0L,
                    estimate_walk_time = step.estimateWalkTime ?: 0L,
                    distance = step.distance ?: 0.0,
                    positiveElevation = step.positiveElevation ?: 0.0,
                    pointsCounts = step.poiCount ?: 0,
                    startLocation = "${step.startZipCode} ${step.startCity}",
                    endLocation = "${step.endZipCode} ${step.endCity}",
                    isFirst = step == list.first(),
                    isLast = step == list.last(),
                    onClicked = {
                        // The step detail is opened on the step's id, telling whether it is the last one
                        onStepClick.invoke(step.id, step == list.last())
                    },
                    modifier = Modifier.padding(start = 0.dp,
                        end = 35.dp,
                        bottom = 0.dp)
                )

                // Draws a thin vertical connector between consecutive cells; the last cell gets
                // none.
                if (step != list.last()) {
                    Surface(
                        modifier = Modifier
                            .padding(start = 30.dp)
                            .height(15.dp)
                            .width(10.dp),
                        color = AppTheme.colors.nuance100.copy(alpha = 0.3f)
                    ) {}
                }
            }

            // Bottom spacing inside the card after the last step.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

// Dropdown menu of a road book detail screen, with its rename, download and delete entries.
@Composable
private fun RoadBookDetailDropdownMenu(
    menuState: MutableState<Boolean>,
    onClickRenameRoadBook: () -> Unit,
    onClickDownloadRoadBook: () -> Unit,
    onClickDeleteRoadBook: () -> Unit
) {
    // Open and closed by menuState; a tap outside sets it back to false. The -40 dp vertical
    // offset raises the menu relative to its anchor.
    DropdownMenu(
        expanded = menuState.value,
        onDismissRequest = { menuState.value = false },
        offset = DpOffset(0.dp, (-40).dp),
    ) {
        Column {
            // Rename entry; the whole row is the touch target because clickable comes before the
            // padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClickRenameRoadBook)
                    .padding(horizontal = 25.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(R.string.roadbook_rename),
                    Modifier.padding(end = 30.dp),
                    color = AppTheme.colors.nuance500
                )

                Icon(
                    imageVector = getFontAwesomeIconSolid("fa-edit"),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp),
                    tint = AppTheme.colors.nuance500,
                )
            }
            // One-pixel-thick separator line drawn between entries.
            Divider(
                modifier = Modifier.fillMaxSize(),
                color = AppTheme.colors.nuance100,
                thickness = 1.dp,
                startIndent = 0.dp
            )
            // Download entry; its click goes to onClickDownloadRoadBook, which is wired to the PDF
            // download.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClickDownloadRoadBook)
                    .padding(horizontal = 25.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(R.string.roadbook_download),
                    Modifier.padding(end = 30.dp),
                    color = AppTheme.colors.nuance500
                )

                Icon(
                    imageVector = getFontAwesomeIconSolid("fa-arrow-alt-circle-down"),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp),
                    tint = AppTheme.colors.nuance500,
                )
            }
            Divider(
                modifier = Modifier.fillMaxSize(),
                color = AppTheme.colors.nuance100,
                thickness = 1.dp,
                startIndent = 0.dp
            )
            // Delete entry; the click only asks for confirmation, and the deletion itself waits
            // for the dialog.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClickDeleteRoadBook)
                    .padding(horizontal = 25.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Text and icon use the error colour to set the destructive entry apart from the
                // other two.
                Text(
                    stringResource(R.string.roadbook_delete),
                    Modifier.padding(end = 30.dp),
                    color = AppTheme.colors.error
                )

                Icon(
                    imageVector = getFontAwesomeIconSolid("fa-trash-alt"),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp),
                    tint = AppTheme.colors.error,
                )
            }
        }
    }
}

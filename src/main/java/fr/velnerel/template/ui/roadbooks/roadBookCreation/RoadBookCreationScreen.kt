/*
 * Builds the road-book creation form: a titled scaffold whose body shows only once the view model
 * has a configuration. Each field reads one state flow from RoadBookCreationViewModel and writes
 * back through its change method. The view model's state decides everything shown: the preview
 * map, the validate button, the spinner, and navigation once a road book is created. Local flags
 * decide only which date dialog is open and whether missing-field errors appear. OEDatePicker is a
 * shared Material 3 dialog that limits the selectable days to a range.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation

import androidx.activity.compose.BackHandler
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.RoadBookConfiguration
import fr.velnerel.template.ext.formatDate
import fr.velnerel.template.ext.getDateWithResetHoursSecondsMinutes
import fr.velnerel.template.ext.toHex
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.SnackBarHost
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.ui.roadbooks.ButtonRoadBook
import fr.velnerel.template.ui.roadbooks.RoadBookTextField
import fr.velnerel.template.ui.roadbooks.TitleRoadBook
import fr.velnerel.template.ui.roadbooks.ToggleButtonOptions
import fr.velnerel.template.ui.roadbooks.ToggleButtons
import fr.velnerel.template.utils.date.DateFormat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Screen entry point that sets up the scaffold, snackbar error reporting and top bar, then hands
 * the form to RoadBookCreationContent with the same model and callbacks.
 */
@Composable
fun RoadBookCreationScreen(
    layout: Layout,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    goToDetailRoadBook: (String) -> Unit,
    goToStartPointSelection: () -> Unit,
    mapBoxToken: String?,
    goToDetailScreen: (String, DetailType) -> Unit,
    model: RoadBookCreationViewModel = hiltViewModel(),
    mapViewModel: MapViewModel
) {
    // The configuration is nullable; until the model emits one, the scaffold body stays empty (see
    // the let below).
    val configurationState = model.selectedRoadBookConfiguration.collectAsState()
    val scaffoldState = rememberScaffoldState() // this contains the `SnackbarState`
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on the model, so this runs once per view model instance and passes an empty list to
    // updateIcons.
    LaunchedEffect(model) {
        model.updateIcons(emptyList())
    }

    // Passing false registers the handler as disabled, so system back presses go to the default
    // dispatcher and onBackNavigationClick is not called from here.
    BackHandler(false) {
        onBackNavigationClick()
    }

    // Every error emitted by the model, including the validation messages sent through emitError
    // below, becomes a snackbar. The collection is launched in the remembered scope, so it keeps
    // running while this screen stays in composition.
    LaunchedEffect(model) {
        model.errorEvent
            .onEach { error ->
                scaffoldState.showErrorSnackBar(context, error)
            }
            .launchIn(scope)
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            MenuAppBar(
                title = stringResource(id = R.string.roadbook_create_trip),
                layout = layout,
                openDrawer = openDrawer,
                onBackNavigationClick = onBackNavigationClick
            )
        },
        snackbarHost = {
            SnackBarHost(
                hostState = scaffoldState.snackbarHostState,
                onDismiss = {
                    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                }
            )
        },
        backgroundColor = AppTheme.colors.background
    ) {
        // A null configuration renders nothing, because the slider range and default distance
        // depend on it.
        configurationState.value?.let { configuration ->
            RoadBookCreationContent(
                mapBoxToken = mapBoxToken,
                configuration = configuration,
                goToDetailRoadBook = goToDetailRoadBook,
                goToStartPointSelection = goToStartPointSelection,
                goToDetailScreen = goToDetailScreen,
                model = model,
                mapViewModel = mapViewModel
            )
        }
    }
}

/**
 * Renders the scrollable form. Text fields, toggles and the slider push changes to the model
 * immediately. The validate button checks the required fields locally before calling
 * createRoadBook.
 */
@Composable
private fun RoadBookCreationContent(
    mapBoxToken: String?,
    configuration: RoadBookConfiguration,
    goToDetailRoadBook: (String) -> Unit,
    goToStartPointSelection: () -> Unit,
    goToDetailScreen: (objectId: String, objectType: DetailType) -> Unit,
    model: RoadBookCreationViewModel,
    mapViewModel: MapViewModel,
    modifier: Modifier = Modifier) {

    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // Until the preview flow emits, None is used, so the map below takes the empty-trail branch.
    val previewState = model.previewStateFlow.collectAsState(initial = RoadBookCreationViewModel.RoadBookPreviewState.None).value
    val directionState = model.directionState.collectAsState().value
    // Built once with no keys, so the labels are resolved from the context only on first
    // composition. The option names must match the Direction enum names, because selection and the
    // click handler both compare by name.
    val directionOptions = remember {
        listOf(
            ToggleButtonOptions("NORMAL", context.getString(RoadBookCreationViewModel.Direction.NORMAL.title)),
            ToggleButtonOptions("REVERSE", context.getString(RoadBookCreationViewModel.Direction.REVERSE.title))
        )
    }

    val hikeLevelState = model.hikeLevelState.collectAsState().value
    val hikeLevelOptions = remember {
        listOf(
            ToggleButtonOptions("BEGINNER", context.getString(RoadBookCreationViewModel.HikeLevel.BEGINNER.title)),
            ToggleButtonOptions("INTERMEDIATE", context.getString(RoadBookCreationViewModel.HikeLevel.INTERMEDIATE.title)),
            ToggleButtonOptions("EXPERT", context.getString(RoadBookCreationViewModel.HikeLevel.EXPERT.title))
        )
    }

    val startDateState = model.startDateState.collectAsState().value
    val endDateState = model.endDateState.collectAsState().value

    val kmPerDayState = model.kmPerDayState.collectAsState().value

    val startPointState = model.startPointState.collectAsState().value

    val titleState = model.titleState.collectAsState().value

    var openEndDate by remember {
        mutableStateOf(false)
    }
    var openStartDate by remember {
        mutableStateOf(false)
    }
    // Stays false until the first failed validation, so an untouched form shows no red fields; it
    // returns to false only after a validation that passes.
    var errorIsShown by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null title is shown as an empty string; the field turns red only when it is empty and
        // a validation has already failed.
        RoadBookTextField(
            value = titleState ?: "",
            onValueChange = {
                model.changeTitle(title = it)
            },
            typeOfRoadBookTextField = stringResource(id = R.string.roadbook_trip_name),
            isError = (titleState ?: "").isEmpty() && errorIsShown

        )
        if ((titleState ?: "").isEmpty() && errorIsShown) {
            MissingFieldComponent()
        }
        if (directionOptions.isNotEmpty()) {
            TitleRoadBook(title = stringResource(id = R.string.roadbook_trip_direction_question))
            // Matches the model's direction by name. A null or unknown direction falls back to the
            // first option, NORMAL, without writing anything to the model.
            val selectedDirection = directionOptions.firstOrNull { it.name == directionState?.name } ?: directionOptions.first()
            ToggleButtons(
                directionOptions,
                selectedOptions = selectedDirection,
                {
                    // Any option name other than "REVERSE" maps to NORMAL.
                    val value = if (it.name == "REVERSE") RoadBookCreationViewModel.Direction.REVERSE else RoadBookCreationViewModel.Direction.NORMAL
                    model.changeDirection(newDirection = value)
                }
            )
        }
        TitleRoadBook(title = stringResource(id = R.string.roadbook_trip_dates_question))

        // formatDate may yield null, for example when no date is chosen yet; the field then shows
        // an empty string. The field ignores typing, and a click only opens the start-date dialog.
        val textStartDate = formatDate(LocalContext.current, startDateState, DateFormat.dd_MM_yyyy)
        RoadBookTextField(
            value = textStartDate ?: "",
            onValueChange = { },
            typeOfRoadBookTextField = stringResource(id = R.string.roadbook_trip_departure_date),
            trailingIcon = {},
            onClick = {
                openStartDate = true
            },
            isError = startDateState == null && errorIsShown
        )
        if (startDateState == null && errorIsShown) {
            MissingFieldComponent()
        }

        Spacer(modifier = Modifier.height(12.dp))
        val textArrivalDate = formatDate(LocalContext.current, endDateState, DateFormat.dd_MM_yyyy)
        RoadBookTextField(
            value = textArrivalDate ?: "",
            onValueChange = { },
            typeOfRoadBookTextField = stringResource(id = R.string.roadbook_trip_arrival_date),
            trailingIcon = {},
            onClick = {
                openEndDate = true
            },
            isError = endDateState == null && errorIsShown
        )
        if (endDateState == null && errorIsShown) {
            MissingFieldComponent()
        }
        if (hikeLevelOptions.isNotEmpty()) {
            TitleRoadBook(title = stringResource(id = R.string.roadbook_hike_level_question))
            val selectedHikeLevel = hikeLevelOptions.firstOrNull { it.name == hikeLevelState?.name } ?: hikeLevelOptions.first()
            ToggleButtons(
                hikeLevelOptions,
                selectedOptions = selectedHikeLevel,
                {
                    // Names are mapped back to enum values; any name that is neither BEGINNER nor
                    // INTERMEDIATE becomes EXPERT.
                    val value = when (it.name) {
                        "BEGINNER" -> RoadBookCreationViewModel.HikeLevel.BEGINNER
                        "INTERMEDIATE" -> RoadBookCreationViewModel.HikeLevel.INTERMEDIATE
                        else -> RoadBookCreationViewModel.HikeLevel.EXPERT
                    }
                    model.changeHikeLevel(
                        newLevel = value
                    )
                }
            )
        }
        TitleRoadBook(title = stringResource(id = R.string.roadbook_departure_question))

        // Read-only display of the chosen start point's name; choosing it happens on another
        // screen through goToStartPointSelection, and the model's startPointState reflects the
        // result.
        val departurePointValue = startPointState?.name ?: ""
        RoadBookTextField(
            value = departurePointValue,
            onValueChange = { },
            typeOfRoadBookTextField = stringResource(id = R.string.roadbook_departure_choice),
            leadingIcon = {},
            onClick = goToStartPointSelection
        )

        // Unlike the other required fields, the departure field has no red state; only this
        // message signals a missing point.
        if (startPointState == null && errorIsShown) {
            MissingFieldComponent()
        }

        TitleRoadBook(title = stringResource(id = R.string.roadbook_kilometers_per_day_question))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without a chosen value yet, the configured minimum is pushed to the model
            val initialSliderPosition = kmPerDayState?.toFloat() ?: configuration.daily_distance_min.also {
                model.changeKmPerDay(
                    kmPerDay = it
                )
            }?.toFloat() ?: 0f
            // Remembered without a key, so it holds the first computed value, and later changes to
            // kmPerDayState do not move the thumb. Example: min 10, max 40, no stored value, so
            // the thumb starts at 10 and the model receives 10.
            var sliderPosition by remember { mutableStateOf(initialSliderPosition) }
            // The range comes from the configuration's min and max, each read as 0 when null.
            // Dragging updates only local state; the model gets the integer part when the drag
            // ends, e.g. 23.7 becomes 23.
            Slider(
                value = sliderPosition,
                onValueChange = { sliderPosition = it },
                modifier = Modifier.weight(8f),
                valueRange = (configuration.daily_distance_min?.toFloat() ?: 0f)..(configuration.daily_distance_max?.toFloat() ?: 0f),
                onValueChangeFinished = {
                    //When slider is finished, use the latest value of sliderPosition
                    model.changeKmPerDay(kmPerDay = sliderPosition.toInt())
                },
                colors = SliderDefaults.colors(
                    thumbColor = AppTheme.colors.primary300,
                    activeTrackColor = AppTheme.colors.nuance400
                )
            )
            Spacer(modifier = Modifier.width(16.dp))
            Surface(
                modifier = Modifier
                    .weight(2f)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, AppTheme.colors.nuance200)
            ) {
                // The label reads the local position, not the model value, so it follows the thumb
                // while dragging.
                Text(
                    text = stringResource(id = R.string.generic_distance_km_only, sliderPosition.toInt()),
                    modifier = Modifier.padding(8.dp),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.h6.copy(fontSize = 13.sp)
                )
            }
        }

        // The estimated-arrival map appears only when a Mapbox token is present; otherwise the
        // section and its title are skipped.
        if (mapBoxToken != null) {
            TitleRoadBook(title = stringResource(id = R.string.roadbook_estimated_arrival_point))

            // Success draws the computed trail from its gpx and geojson data and shows the start
            // and end points. Any other state draws the same map with an empty trail and no
            // points.
            when (previewState) {
                is RoadBookCreationViewModel.RoadBookPreviewState.Success -> {
                    val trailObjects = TrailsObjects(gpxs = previewState.trail.gpxs, geojsons = previewState.trail.geojsons)
                    val trailColor = mapViewModel.getTrailColor() ?: AppTheme.colors.secondary300.toHex()
                        MapRoadBook(
                            trailData = trailObjects,

                            mapboxToken = mapBoxToken,
                            startPoint = previewState.startPoint,
                            endPoint = previewState.endPoint,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.5f),
                            context = context,
                            shape = RoundedCornerShape(12.dp),
                            endImage = AppCompatResources.getDrawable(context, R.drawable.flag_checkered_solid),
                            goToDetailScreen = goToDetailScreen,
                            createTrails = { style, lineManager ->
                                mapViewModel.createTrails(
                                    trailData = trailObjects,
                                    style = style,
                                    lineManager = lineManager,
                                    defaultHexTrailColor = trailColor,
                                    trailColorCustomTag = null
                                )
                            }
                        )

                }
                else -> {
                    // Empty trail lists keep the map frame in place while no preview is available.
                    val trailObjects = TrailsObjects(gpxs = emptyList(), geojsons = emptyList())
                    val trailColor = mapViewModel.getTrailColor() ?: AppTheme.colors.secondary300.toHex()
                    MapRoadBook(
                        trailData = trailObjects,
                        mapboxToken = mapBoxToken,
                        startPoint = null,
                        endPoint = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.5f),
                        context = context,
                        shape = RoundedCornerShape(12.dp),
                        endImage = AppCompatResources.getDrawable(context, R.drawable.flag_checkered_solid),
                        goToDetailScreen = goToDetailScreen,
                        createTrails = { style, lineManager ->
                            mapViewModel.createTrails(
                                trailData = trailObjects,
                                style = style,
                                lineManager = lineManager,
                                defaultHexTrailColor = trailColor,
                                trailColorCustomTag = null
                            )
                        }
                    )
                }
            }


        }

        Spacer(modifier = Modifier.height(32.dp))
        // Collected here rather than at the top, but it is still read on every recomposition of
        // this content.
        val creationState = model.creationState.collectAsState()
        // The start picker's upper bound is the chosen end date, if any. Its lower bound is the
        // default, today in UTC, and it opens on the current start date or today.
        if (openStartDate) {
            OEDatePicker(
                initialDate = startDateState
                    ?: MaterialDatePicker.todayInUtcMilliseconds(),
                maximumDate = endDateState,
                onSelectDate = {
                    model.changeStartDate(startDate = it)
                },
                onDismiss = {
                    openStartDate = false
                }
            )
        }

        // The end picker cannot go before the start date, or today if there is none, and it has no
        // upper bound.
        if (openEndDate) {
            OEDatePicker(
                initialDate = endDateState
                    ?: MaterialDatePicker.todayInUtcMilliseconds(),
                minimumDate = startDateState
                    ?: MaterialDatePicker.todayInUtcMilliseconds(),
                onSelectDate = {
                    model.changeEndDate(endDate = it)
                },
                onDismiss = {
                    openEndDate = false
                }
            )
        }

        // Paused shows the validate button, Loading shows a spinner in its place, and Success
        // triggers navigation to the new road book.
        when (creationState.value) {
            RoadBookCreationViewModel.RoadBookCreationState.Paused -> {

                // Resolved here because stringResource is composable and cannot be called inside
                // the onClick lambda.
                val errorNoTitle = stringResource(id = R.string.roadbook_missing_name)
                val errorNoDepartureDate = stringResource(id = R.string.roadbook_missing_departure_date)
                val errorNoArrivalDate = stringResource(id = R.string.roadbook_missing_arrival_date)
                val errorNoStartingPoint = stringResource(id = R.string.roadbook_missing_starting_point)

                // Validation treats a blank title, such as only spaces, as missing, and requires a
                // start point and both dates. On failure it marks fields in error and sends one
                // message through the model's error flow, which becomes a snackbar.
                ButtonRoadBook(
                    text = stringResource(id = R.string.generic_validate),
                    onClick = {
                        if((titleState ?: "").isBlank() || startPointState == null || startDateState == null || endDateState == null){
                            errorIsShown = true
                            // Only one message is sent. A missing title wins; otherwise the first
                            // missing item among departure date, arrival date and start point is
                            // reported. Example: title "Alps", start date set, no end date, and
                            // the message is the missing arrival date.
                            var error = errorNoTitle
                            if((titleState ?: "").isNotBlank()){
                                error = if(startDateState == null) {
                                    errorNoDepartureDate
                                } else if(endDateState == null) {
                                    errorNoArrivalDate
                                } else {
                                    errorNoStartingPoint
                                }
                            }
                            model.emitError(error)
                        } else {
                            // All required values are present here; the title is passed
                            // explicitly, while the other fields are already held by the model
                            // from their change calls.
                            errorIsShown = false
                            model.createRoadBook(titleState ?: "")
                        }
                    },
                    null
                )

            }

            RoadBookCreationViewModel.RoadBookCreationState.Loading -> {
                CircularProgressIndicator(color = AppTheme.colors.primary300)

            }

            is RoadBookCreationViewModel.RoadBookCreationState.Success -> {
                // Keyed on the model, so navigation fires once when Success is first composed, not
                // on every recomposition in that state.
                LaunchedEffect(model) {
                    goToDetailRoadBook((creationState.value as RoadBookCreationViewModel.RoadBookCreationState.Success).roadBookId)
                }
            }
        }
    }

}

/**
 * Material 3 date dialog whose selectable days are limited to an inclusive range. By default the
 * lower bound is today in UTC and there is no upper bound. The caller owns the open flag and
 * clears it in onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OEDatePicker(
    initialDate: Long,
    minimumDate: Long = MaterialDatePicker.todayInUtcMilliseconds(),
    maximumDate: Long? = null,
    onSelectDate: (Long) -> Unit,
    onDismiss: () -> Unit
) {
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialDate,
        selectableDates = object : SelectableDates {
            // Each candidate day is passed through getDateWithResetHoursSecondsMinutes and then
            // compared with both bounds inclusively. A null maximum leaves the upper side open.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val date = getDateWithResetHoursSecondsMinutes(utcTimeMillis)
                return date >= minimumDate && (maximumDate == null || date <= maximumDate)
            }
        }
    )
    // Confirming sends the selected date only if one exists, but always calls onDismiss, so the
    // dialog closes even when nothing was picked.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    datePickerState.selectedDateMillis?.let { date ->
                        onSelectDate(date)
                    }
                    onDismiss()
                },
                content = {
                    Text(text = stringResource(id = R.string.generic_validate))
                }
            )
        }
    ) {
        DatePicker(state = datePickerState)
    }
}

/*
 * Shows a Mapbox map in Compose with generic points, quizzes and an optional trail, plus location
 * controls, a selected-point card and a quiz bottom sheet. The Mapbox SDK is set up first, and
 * only a spinner shows until that is done. The selection and quiz id live in MutableState holders.
 * GenericMap writes the selection through its selectPoint callback, and GenericMapPointInfo gets
 * the holders themselves so it can change them. A change of quizId starts the view model loading
 * that quiz, and the sheet content then follows the view model's current question.
 */
package fr.velnerel.template.ui.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.R
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.data.vo.quiz.QuizDetaillable
import fr.velnerel.template.ext.toHex
import fr.velnerel.template.ext.colorFromHex
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.CustomSnackBar
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.ui.quiz.QuizQuestionScreen
import fr.velnerel.template.ui.quiz.QuizQuestionViewModel
import fr.velnerel.template.utils.mapbox.enableLocationComponent
import fr.velnerel.template.utils.mapbox.rememberMapViewWithLifecycle
import kotlinx.coroutines.launch

const val MARKER_TYPE_ID = "marker_type"
const val CLUSTER_ICON_ID = "cluster_icon_id"
const val POINT_SOURCE_ID = "points"
const val POINT_COUNT = "point_count"
const val QUIZ_SOURCE_ID = "quizzes"
/**
 * Holds the same string as POINT_COUNT, so a lookup with either constant reads the same property.
 */
const val QUIZ_COUNT = "point_count"
const val DEFAULT_MARKER_ID = "default_marker"

/**
 * The four mapPaddings values go straight to GenericMap. customPoints entries with a null key or a
 * null value are dropped before they reach it. customZoom only applies until the camera has moved
 * once, because after that the saved camera position replaces it.
 */
@OptIn(
    ExperimentalPermissionsApi::class,
    ExperimentalMaterialApi::class
)
@Composable
fun GenericMapView(
    mapboxToken: String,
    mapComponent: MapComponent,
    types: List<Type>,
    modifier: Modifier = Modifier,
    mapPaddings: IntArray = intArrayOf(100, 100, 100, 100),
    hasFullScreenButton: Boolean = false,
    displayBottomCard: Boolean = true,
    displayUserLocation: Boolean = true,
    enableClustering: Boolean = false,
    points: List<PointWithDetails> = emptyList(),
    customPoints: Map<Point?, String?> = emptyMap(),
    markerImages: Map<String, Bitmap> = emptyMap(),
    quizzes: List<QuizDetaillable> = emptyList(),
    clusterColorHex: String? = null,
    trailColor: String? = null,
    defaultMarkerColor: Color? = null,
    trailData: TrailsObjects? = null,
    gestureEnable: Boolean = true,
    goToDetailScreen: ((String, DetailType) -> Unit)? = null,
    onClickExitFullScreen: () -> Unit = {},
    customZoom: ZoomConfiguration? = null,
    quizViewModel: QuizQuestionViewModel = hiltViewModel(),
    mapViewModel: MapViewModel,
) {
    val context = LocalContext.current
    // Used to run bottom-sheet animations from click callbacks, which are not coroutines
    // themselves.
    val scope = rememberCoroutineScope()

    // UserLocation
    val locationState = remember { mutableStateOf<LatLng?>(null) }
    // Holds the last GPS fix, or null. The holder object itself is handed to GenericMapPointInfo
    // as lastLatLng, so the card reads the same value.
    var location by locationState
    // Written through the holder by GenericMapPointInfo and handed to hideQuizSheet on back press.
    // A new non-null value starts the effect below.
    val quizIdState = remember { mutableStateOf<String?>(null) }
    val quizId by quizIdState

    // The selection is kept in two holders, the item and its DetailType. Both must be non-null for
    // the bottom card to show.
    val selectedPointState = remember { mutableStateOf<Detaillable?>(null) }
    var selectedPoint by selectedPointState
    val selectedTypeState = remember { mutableStateOf<DetailType?>(null) }
    var selectedType by selectedTypeState

    quizViewModel.apply {
        // Restarts each time quizId changes. A null id skips setQuizId, so the view model keeps
        // whatever quiz it last loaded.
        LaunchedEffect(key1 = quizId) { // Get all question for the selected quiz
            (quizId as? String)?.let { quiz ->
                setQuizId(quiz)
            }
        }
    }

    var mapBoxInitialized by remember { mutableStateOf(false) }
    // Keyed on a constant, so this runs once when the composable enters composition.
    // Mapbox.getInstance has to run before a MapView is created, which is why the early return
    // below comes before rememberMapViewWithLifecycle.
    LaunchedEffect(true) {
        Mapbox.getInstance(context, mapboxToken)
        mapBoxInitialized = true
    }

    // While this is false, everything after the return is skipped: the permission state, the sheet
    // and the map. Those remember calls first run on the recomposition after the flag flips.
    if (!mapBoxInitialized) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = AppTheme.colors.primary300)
        }
        return
    }

    // The one MapView shared by GenericMap, the location-component setup and the recenter button.
    val view = rememberMapViewWithLifecycle()

    var isLocationPermissionAuthorized by remember { mutableStateOf(false) }
    val locationPermissionState =
        rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            onPermissionsResult = { permissionMap ->
                if (permissionMap.isEmpty() || permissionMap.values.all { it }) {
                    isLocationPermissionAuthorized = true
                }
            }
        )
    // Each colour falls back to the theme's secondary300 when none is given. The trail colour
    // stays a hex string, so its default is converted with toHex to match.
    val markerColor = defaultMarkerColor ?: AppTheme.colors.secondary300
    val clusterColor = if (clusterColorHex != null) {
        clusterColorHex.colorFromHex
    } else {
        AppTheme.colors.secondary300 // Default color if color is null
    }
    val trailColorValue = trailColor ?: AppTheme.colors.secondary300.toHex()
    // Asks for permissions once, on the first composition after Mapbox is ready. The permission
    // snackbar below can ask again.
    if (displayUserLocation) {
        LaunchedEffect(Unit) {
            locationPermissionState.launchMultiplePermissionRequest()
        }
    }
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Read during composition and not observed. Turning GPS on in settings only shows up here
    // after something else causes a recomposition.
    val locationResult = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    // Keyed on the permission flag, so it runs once with false, which does nothing, and again
    // after a grant.
    LaunchedEffect(isLocationPermissionAuthorized) {
        if (displayUserLocation && isLocationPermissionAuthorized) {
            // If the map style has not loaded yet, style is null and the location component is not
            // enabled by this call.
            view.getMapAsync { mapboxMap ->
                mapboxMap.style?.let { style ->
                    enableLocationComponent(mapboxMap, context, style)
                }
            }
            // Only the GPS provider is asked. Without a cached fix the result is null and location
            // becomes null.
            location = locationManager.getLastKnownLocation(
                LocationManager.GPS_PROVIDER
            )?.let { LatLng(it.latitude, it.longitude) }
        }
    }
    val quizAnswerState by quizViewModel.quizAnswerState.collectAsState()
    val currentQuestion by quizViewModel.currentQuestion.collectAsState(initial = null)
    val currentQuiz by quizViewModel.currentQuiz.collectAsState(initial = null)
    val isUserConnected by quizViewModel.isConnected.collectAsState(initial = false)
    // Starts hidden. The same state goes to GenericMapPointInfo, together with scope, so the card
    // side can open the sheet.
    val elementQuizBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    ModalBottomSheetLayout(
        sheetContent = {
            currentQuestion?.apply {
                quizQuestionWithResponses?.let {
                    // A question that already has user responses is shown read-only, so it cannot
                    // be answered twice.
                    val isAnswerSelected =
                        !it.question.userResponseIds.isNullOrEmpty()
                    QuizQuestionScreen(
                        onClickNext = { quizViewModel.onClickNext() },
                        onBackPress = {
                            scope.launch {
                                // Hides the sheet and passes the view model and the quiz-id holder
                                // along with it.
                                hideQuizSheet(elementQuizBottomSheetState, quizViewModel, quizIdState)
                            }
                        },
                        onValidClick = { answerIds ->
                            quizViewModel.answerToQuestion(answerIds)
                        },
                        quizAnswerState = quizAnswerState,
                        isReadOnly = isAnswerSelected,
                        quizQuestionWithResponses = it,
                        isLast = currentQuiz?.questions?.size == (index + 1),
                        showPoints = isUserConnected,
                        imageUrl = it.question.picture,
                    )
                } ?: run {
                    // Response data is missing, so the sheet is closed instead of showing an empty
                    // screen.
                    scope.launch {
                        hideSheet(elementQuizBottomSheetState)
                    }
                }
            } ?: run {
                LoadingScreen()
            }
        },
        sheetState = elementQuizBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        sheetBackgroundColor = AppTheme.colors.nuance0_white
    ) {
        // The caller's modifier is applied after fillMaxSize, so its own size constraints can
        // still narrow the box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(modifier)
        ) {
            // Store the latest camera position for restoring it in fullscreen
            var cameraPosition: CameraPosition? by rememberSaveable { mutableStateOf(null) }
            // Saved with rememberSaveable, so it survives recreation. Once any camera move has
            // been reported, that position wins over customZoom. For example, after panning to
            // zoom 12, the map is rebuilt at that target with zoom 12.
            val updatedCustomZoom = cameraPosition?.let {
                ZoomConfiguration.PointZoomConfiguration(it.target, it.zoom)
            } ?: customZoom

            // Map View with generic points
            GenericMap(
                mapView = view,
                points = points,
                customPoints = buildMap { customPoints.forEach { (point, image) -> if (point != null && image != null) put(point, image) } },
                markerImages = markerImages,
                quizzes = quizzes,
                mapComponent = mapComponent,
                clusterColor = clusterColor,
                defaultMarkerColor = markerColor,
                trailColorHex = trailColorValue,
                trailData = trailData,
                gestureEnable = gestureEnable,
                selectPoint = { id, pointType ->

                    selectedType = pointType

                    selectedPoint = if (pointType == DetailType.QUIZ) {
                        // Quiz ids are looked up in quizzes and all other types in points. An
                        // unknown id gives null, which hides the card even though selectedType is
                        // set.
                        quizzes.firstOrNull { it.quiz.id == id }
                    } else {
                        points.firstOrNull { it.point.id == id }
                    }

                },
                customZoom = updatedCustomZoom,
                mapPaddings = mapPaddings,
                onCameraPositionChange = { updatedCameraPosition ->
                    cameraPosition = updatedCameraPosition
                },
                mapViewModel = mapViewModel
            )

            // The recenter button needs both permissions granted and the GPS provider on. The
            // permission snackbar takes priority over the GPS snackbar, so at most one of the
            // three shows.
            if (displayUserLocation) {
                // Uses the live permission state, not isLocationPermissionAuthorized, so a grant
                // made elsewhere still counts here.
                if (locationPermissionState.allPermissionsGranted && locationResult) {
                    // The setting is nullable, so a null value hides the button just as false
                    // does.
                    if (mapComponent.showCenterToUserButton == true) {
                        FloatingActionButton(
                            onClick = {
                                // Handle map recentering logic
                                view.getMapAsync { mapboxMap ->
                                    val location =
                                        mapboxMap.locationComponent.lastKnownLocation
                                    // Uses the location component's own last fix, not
                                    // locationState. Without a fix the click does nothing. Zoom
                                    // and tilt are copied from the current camera so that only the
                                    // target moves.
                                    location?.let {
                                        val currentPosition = mapboxMap.cameraPosition
                                        mapboxMap.animateCamera(
                                            CameraUpdateFactory.newCameraPosition(
                                                CameraPosition.Builder()
                                                    .target(
                                                        LatLng(
                                                            it.latitude,
                                                            it.longitude
                                                        )
                                                    )
                                                    .zoom(currentPosition.zoom) // zoom state
                                                    .tilt(currentPosition.tilt) // Tilt state
                                                    .build()
                                            )
                                        )
                                    }
                                }
                            },
                            modifier = Modifier
                                .padding(
                                    end = 30.dp,
                                    bottom = 30.dp
                                )
                                .size(70.dp)
                                .align(Alignment.BottomEnd),
                            backgroundColor = AppTheme.colors.primary300
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_location),
                                contentDescription = stringResource(R.string.open_explore_location),
                                tint = AppTheme.colors.onPrimary
                            )
                        }
                    }
                } else if (!locationPermissionState.allPermissionsGranted) {
                    // The snackbar action asks again for the same two permissions.
                    CustomSnackBar(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        message = stringResource(id = R.string.open_explore_gps_permission_denied),
                        iconContent = stringResource(id = R.string.generic_allow),
                        onIconClicked = {
                            locationPermissionState.launchMultiplePermissionRequest()
                        },
                        backgroundColor = AppTheme.colors.primary300,
                        iconColor = AppTheme.colors.onPrimary
                    )
                } else if (!locationResult) {
                    // Opens the system location settings. Coming back does not refresh
                    // locationResult until the next recomposition.
                    CustomSnackBar(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        message = stringResource(id = R.string.open_explore_gps_disabled),
                        iconContent = stringResource(id = R.string.generic_activate),
                        onIconClicked = {
                            val callGPSSettingIntent =
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            context.startActivity(callGPSSettingIntent)
                        },
                        backgroundColor = AppTheme.colors.primary300,
                        iconColor = AppTheme.colors.onPrimary
                    )
                }
            }

            // This button sits at BottomEnd, the same corner as the recenter button. It only calls
            // the caller's callback.
            if (hasFullScreenButton) {
                FloatingActionButton(
                    onClick = {
                        onClickExitFullScreen.invoke()
                    },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 25.dp, bottom = 35.dp)
                        .size(70.dp),
                    backgroundColor = AppTheme.colors.nuance0_white
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_strip_full_screen),
                        contentDescription = stringResource(R.string.description_fullscreen_map),
                        tint = AppTheme.colors.gray87,
                    )
                }
            }

            // Display the bottom card as an AnimatedVisibility block above the map
            val pointItem = selectedPoint
            // The card needs a selected item, its type, and displayBottomCard. If any one is
            // missing, it slides out.
            val showBottomCard = pointItem != null && selectedType != null && displayBottomCard

            // The `{ it }` lambdas offset the card by its full height, so it slides in from below
            // and out downwards over 300 ms.
            AnimatedVisibility(
                visible = showBottomCard,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(animationSpec = tween(durationMillis = 300)) { it },
                exit = slideOutVertically(animationSpec = tween(durationMillis = 300)) { it },
            ) {

                // Gets the state holders rather than their values, so the card can clear the
                // selection, set quizId to open a quiz, and read the user's location.
                GenericMapPointInfo(
                    scope = scope,
                    modalBottomSheetState = elementQuizBottomSheetState,
                    goToDetailScreen = goToDetailScreen,
                    selectedPoint = selectedPointState,
                    types = types,
                    lastLatLng = locationState,
                    selectedDetailScreenType = selectedTypeState,
                    quizId = quizIdState
                )
            }
        }
    }
}

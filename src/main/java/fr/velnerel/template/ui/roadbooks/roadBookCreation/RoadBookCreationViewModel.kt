/*
 * Holds the inputs for a road book being built and turns them into a live route preview and a
 * creation request. The user's choices (direction, hike level, start and end dates in
 * milliseconds, km per day, start point and title) each sit in a MutableStateFlow, and every
 * setter except the title one also fires a preview refresh tick. The configuration list is loaded
 * lazily from RoadBookRepository, and loading it also picks a selected configuration.
 * previewStateFlow combines that selection with the refresh ticks and asks the repository for a
 * preview, which TrailManager turns into map lines. createRoadBook reads the same state, sends it
 * to the repository, and reports progress through creationState and errorEvent.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.R
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.RoadBookRepository
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.RoadBookConfiguration
import fr.velnerel.template.model.TopAppBarIcon
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import com.mapbox.geojson.Point as PointMapBox

/**
 * Each public flow is built lazily, so no repository call runs until the UI first reads
 * roadBooksConfigurations or previewStateFlow.
 */
class RoadBookCreationViewModel @Inject constructor(
    private val topAppBarIconManager: TopAppBarIconManager,
    private val roadBookRepository: RoadBookRepository,
    private val pointRepository: PointRepository,
    private val trailManager: TrailManager
) : ViewModel() {

    /* ******************************************* State & UI emitter objects ****************************************/
    private val _creationState =
        MutableStateFlow<RoadBookCreationState>(RoadBookCreationState.Paused)
    /**
     * Exposes the mutable flow under a read-only type. Only createRoadBook moves it between
     * Paused, Loading and Success.
     */
    val creationState: StateFlow<RoadBookCreationState> by lazy { _creationState }
    /**
     * Has no replay, so an error emitted while nothing is collecting is dropped.
     */
    val errorEvent = MutableSharedFlow<String?>() // Use null for generic error
    val isRefreshing = MutableStateFlow(false)

    // We need two events to refresh configurations and preview
    private val refreshEvent = MutableSharedFlow<Unit>()
    /**
     * Also has no replay. A tick only matters while previewStateFlow is being collected, and the
     * next computation reads the latest state values anyway.
     */
    private val refreshTrailPreviewEvent = MutableSharedFlow<Unit>()

    /* ******************************************* User filters objects **********************************************/
    // Direction
    private val _directionState = MutableStateFlow(Direction.NORMAL)
    val directionState: StateFlow<Direction> by lazy { _directionState }

    // Difficulty
    private val _hikeLevel = MutableStateFlow(HikeLevel.INTERMEDIATE)
    val hikeLevelState: StateFlow<HikeLevel> by lazy { _hikeLevel }

    // Start/End dates
    private val _startDateState = MutableStateFlow<Long?>(null)
    val startDateState: StateFlow<Long?> by lazy { _startDateState }
    /**
     * Start point chosen by the user. It is needed by both the preview and the creation request.
     */
    private val _startPoint = MutableStateFlow<Point?>(null)

    // Initialization data for start point filter
    val startPointState: StateFlow<Point?> by lazy { _startPoint }

    /**
     * Both date flows hold epoch milliseconds. They are divided by 1000 only when sent to the
     * repository.
     */
    private val _endDateState = MutableStateFlow<Long?>(null)
    val endDateState: StateFlow<Long?> by lazy { _endDateState }

    // Km per day
    private val _kmPerDayState = MutableStateFlow<Int?>(null)
    val kmPerDayState: StateFlow<Int?> by lazy { _kmPerDayState }

    // All points linked to the current user, used for start point filter
    val pointsFlow: Flow<List<PointWithDetails>> by lazy { pointRepository.watchPoints() }

    /* ******************************************* Title objects *****************************************************/
    private val _titleState = MutableStateFlow("")
    val titleState by lazy { _titleState.asStateFlow() }

    /* ******************************************* Roadbook configuration objects ************************************/
    // Selected roadbook configuration
    val selectedRoadBookConfiguration = MutableStateFlow<RoadBookConfiguration?>(null)

    /**
     * transformLatest cancels a load still in flight when a new refresh tick arrives.
     * WhileSubscribed stops the upstream once the last collector leaves, and a later collector
     * restarts it, so onStart fetches the list again.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val roadBooksConfigurations: StateFlow<RoadBookConfigurationState> by lazy {
        refreshEvent
            .onStart { emit(Unit) } // At first collection, hit repository to get roadbook configurations
            .transformLatest {
                // Sent before every fetch, so a manual refresh shows loading again instead of the
                // stale list.
                emit(RoadBookConfigurationState.Loading)
                runCatching {
                    roadBookRepository.getRoadBookConfigurations()
                }.onFailure { throwable ->
                    Timber.e(throwable)
                    // A null message asks the UI to show its generic error text.
                    errorEvent.emit(null)
                    emit(RoadBookConfigurationState.Error)
                }.onSuccess { roadbookConfigurations ->
                    if (roadbookConfigurations.size == 1) {
                        // If current user has only one roadbook configuration, consider it as the default one
                        selectedRoadBookConfiguration.emit(roadbookConfigurations.first())
                        // Carries no list because the only configuration is already in
                        // selectedRoadBookConfiguration.
                        emit(RoadBookConfigurationState.SuccessOne)
                    } else {
                        // The list screen shows the first as chosen until another is clicked.
                        roadbookConfigurations.firstOrNull()?.let { selectedRoadBookConfiguration.emit(it) }
                        // With an empty list, nothing is selected and Success holds an empty list,
                        // so the preview stays None.
                        emit(RoadBookConfigurationState.Success(roadbookConfigurations))
                    }
                }
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), RoadBookConfigurationState.Loading)

    }

    // This is the flow of trails embedded in a RoadBookPreviewState object filtered with the user inputs
    val previewStateFlow: Flow<RoadBookPreviewState> by lazy {
        // combine waits for both sources. selectedRoadBookConfiguration, being a StateFlow, hands
        // over its current value at once, and onStart supplies the first tick. After that, each
        // new tick or each change of configuration recomputes the preview with the current filter
        // values.
        combine(
            refreshTrailPreviewEvent.onStart { emit(Unit) }, // Get default trail in preview with default user inputs
            selectedRoadBookConfiguration
        ) { unit, configuration ->
            loadPreviewState(unit, configuration)
        }
    }

    private suspend fun loadPreviewState(unit: Unit, configuration: RoadBookConfiguration?): RoadBookPreviewState {
        return if (configuration == null) {
            RoadBookPreviewState.None
        } else {
            try {
                val startDateMillis = _startDateState.value
                val endDateMillis = _endDateState.value
                val numberOfKmPerDay = _kmPerDayState.value
                val startPoint = _startPoint.value
                // The repository is only called once all four of these filters are set. Otherwise
                // the preview is simply empty.
                if (startDateMillis == null || endDateMillis == null || numberOfKmPerDay == null || startPoint == null) {
                    RoadBookPreviewState.None
                } else {
                    // Milliseconds become seconds through integer division, so 90_500 gives 90.
                    val preview = roadBookRepository.getPreview(
                        configurationId = configuration.id,
                        direction = _directionState.value.type,
                        startDate = startDateMillis / 1000,
                        endDate = endDateMillis / 1000,
                        kmPerDay = numberOfKmPerDay,
                        startPoint = startPoint
                    )
                    if (preview == null) {
                        RoadBookPreviewState.None
                    } else {
                        // The GPX returned with the preview is turned into trail lines under the
                        // fixed key roadBookPreview.
                        val curves = trailManager.downloadAndGetGpxTrailLines("roadBookPreview", preview.gpx)
                        // fromLngLat takes longitude first, then latitude.
                        val startPointPreview = PointMapBox.fromLngLat(preview.start_point_longitude, preview.start_point_latitude)
                        val endPointPreview = PointMapBox.fromLngLat(preview.end_point_longitude, preview.end_point_latitude)
                        RoadBookPreviewState.Success(
                            trail = curves,
                            startPoint = startPointPreview,
                            endPoint = endPointPreview
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a coroutine that is cancelled stops instead of
                // turning into an empty preview.
                throw e
            } catch (e: Exception) {
                // Any other failure is only logged. The preview falls back to None with no error
                // event.
                Timber.e(e)
                RoadBookPreviewState.None
            }
        }
    }

    @Stable
    interface RoadBookCreationState {
        object Loading : RoadBookCreationState
        object Paused : RoadBookCreationState
        data class Success(
            val roadBookId: String
        ) : RoadBookCreationState
    }

    @Stable
    interface RoadBookConfigurationState {
        object Loading : RoadBookConfigurationState
        object Error : RoadBookConfigurationState
        data class Success(
            val roadBooksConfigurations: List<RoadBookConfiguration>
        ) : RoadBookConfigurationState
        object SuccessOne : RoadBookConfigurationState
    }

    @Stable
    interface RoadBookPreviewState {
        object None : RoadBookPreviewState
        data class Success(
            val trail: TrailsObjects,
            val startPoint: PointMapBox,
            val endPoint: PointMapBox
        ) : RoadBookPreviewState
    }

    /**
     * The state is written first, then the refresh is launched. The preview therefore reads the
     * new value when it recomputes.
     */
    fun changeStartPoint(newPoint: Point?) = viewModelScope.launch {
        // Launch new preview generation
        _startPoint.emit(newPoint)
        refreshTrailPreview()
    }

    fun changeDirection(newDirection: Direction) = viewModelScope.launch {
        // Set new direction state and launch new preview generation
        _directionState.emit(newDirection)
        refreshTrailPreview()
    }

    fun changeHikeLevel(newLevel: HikeLevel) = viewModelScope.launch {
        // Set new difficulty state and launch new preview generation
        _hikeLevel.emit(newLevel)
        refreshTrailPreview()
    }

    fun changeStartDate(startDate: Long?) = viewModelScope.launch {
        // Set new start date state and launch new preview generation
        _startDateState.emit(startDate)
        refreshTrailPreview()
    }

    fun changeEndDate(endDate: Long?) = viewModelScope.launch {
        // Set new end date state and launch new preview generation
        _endDateState.emit(endDate)
        refreshTrailPreview()
    }

    fun changeKmPerDay(kmPerDay: Int?) = viewModelScope.launch {
        // Set new km per day state and launch new preview generation
        _kmPerDayState.emit(kmPerDay)
        refreshTrailPreview()
    }

    /**
     * Changing the title triggers no preview refresh, because the preview does not depend on it.
     */
    fun changeTitle(title: String) = viewModelScope.launch {
        _titleState.emit(title)
    }

    fun updateIcons(icons: List<TopAppBarIcon>) = viewModelScope.launch {
        // Change icon for next view
        topAppBarIconManager.changeIcons(icons)
    }

    /**
     * Uses the title argument, not titleState. Every required field, plus a non-blank title, must
     * be present before the repository is called.
     */
    fun createRoadBook(title: String) = viewModelScope.launch {
        // TODO add message echo if error occurs
        try {
            // Reset creation state
            _creationState.emit(RoadBookCreationState.Loading)

            val roadBookConfiguration = selectedRoadBookConfiguration.value
            val startDate = _startDateState.value
            val endDate = _endDateState.value
            val kmPerDay = _kmPerDayState.value
            val startPoint = _startPoint.value

            if (
                roadBookConfiguration != null &&
                startDate != null &&
                endDate != null &&
                kmPerDay != null &&
                startPoint != null &&
                title.isNotBlank()
            ) {
                // Call repository
                val roadBook = roadBookRepository.createRoadBook(
                    roadBookConfigurationId = roadBookConfiguration.id,
                    name = title,
                    note = "",
                    direction = _directionState.value.type,
                    startDate = startDate / 1000, // Divide by 1000 because we need a timestamp in seconds
                    endDate = endDate / 1000, // Divide by 1000 because we need a timestamp in seconds and not in milliseconds
                    kmPerDay = kmPerDay,
                    hikingLevel = _hikeLevel.value.type,
                    startPoint = startPoint,
                )

                // A null road book or a null id returns the state to Paused without emitting any
                // error event.
                if (roadBook?.id != null) {
                    _creationState.emit(RoadBookCreationState.Success(roadBook.id))
                } else {
                    _creationState.emit(RoadBookCreationState.Paused)
                }
            } else {
                // A missing input or a blank title is reported as a generic error.
                errorEvent.emit(null)
                _creationState.emit(RoadBookCreationState.Paused)
            }
        } catch (e: CancellationException) {
            // Cancellation propagates, while other exceptions below reset the state to Paused and
            // emit a generic error.
            throw e
        } catch (e: Exception) {
            errorEvent.emit(null)
            _creationState.emit(RoadBookCreationState.Paused)
            Timber.e(e)
        }
    }

    /**
     * Setting a configuration makes previewStateFlow recompute straight away, since the selection
     * is one of its combined sources.
     */
    fun setSelectedRoadBookConfiguration(roadBookConfiguration: RoadBookConfiguration) = viewModelScope.launch {
        selectedRoadBookConfiguration.emit(roadBookConfiguration)
    }

    fun refreshRoadBooksConfigurations() = viewModelScope.launch {
        // Only has an effect while roadBooksConfigurations is collected, because refreshEvent does
        // not replay.
        refreshEvent.emit(Unit)
    }

    /**
     * Launched in its own coroutine, so the change functions return without waiting for the tick
     * to be delivered.
     */
    private fun refreshTrailPreview() = viewModelScope.launch {
        refreshTrailPreviewEvent.emit(Unit)
    }

    /**
     * Forwards a specific message. A null message stays reserved for the generic error.
     */
    fun emitError(message: String) = viewModelScope.launch {
        errorEvent.emit(message)
    }

    /**
     * type is the string sent to the repository, and title is the string resource shown in the UI.
     */
    enum class Direction(val type: String, @StringRes val title: Int) {
        NORMAL(type = "normal", title = R.string.roadbook_trip_direction_normal),
        REVERSE(type = "reverse", title = R.string.roadbook_trip_direction_inverted);
    }

    /**
     * As with Direction, type is sent to the repository, both in createRoadBook and as
     * hikingLevel.
     */
    enum class HikeLevel(val type: String, @StringRes val title: Int) {
        BEGINNER(type = "beginner", title = R.string.roadbook_hike_level_beginner),
        INTERMEDIATE(type = "intermediate", title = R.string.roadbook_hike_level_medium),
        EXPERT(type = "expert", title = R.string.roadbook_hike_level_expert);
    }
}

/*
 * Loads one road book step for a detail screen. setRoadBookIds pushes an id pair into a state
 * flow, and state turns each non-null pair into Loading and then Loaded or Error. Loaded carries
 * the fetched step, its GPX trail lines, the points listed in the step and the parent road book's
 * hosting type ids. A separate fire-and-forget fetch of the step's points reports success on
 * stepPointsLoadedFlow. Note edits pass through updateRoadBookStep, which shares one pending save
 * job across calls.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.RoadBookRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.RoadBookStep
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber

class RoadBookStepDetailViewModel @Inject constructor(
    private val roadBookRepository: RoadBookRepository,
    private val trailManager: TrailManager,
    private val pointRepository: PointRepository,
    private val topAppBarIconManager: TopAppBarIconManager,
    private val typeRepository: TypeRepository
) : ViewModel() {

    private data class RoadBookIds(val roadBookId: String, val roadBookStepId: String)
    /**
     * Starts null, so state stays at its initial Loading until ids are set. Because a StateFlow
     * drops a value equal to its current one, setting the same pair twice does not reload.
     */
    private val roadBookIdsFlow = MutableStateFlow<RoadBookIds?>(null)
    /**
     * Holds the delayed save from the latest updateRoadBookStep call so that the next call can
     * cancel it.
     */
    private var debounceJob: Job? = null

    /**
     * Reset to false when a points fetch starts and set to true only when that fetch returns. On
     * failure it stays false.
     */
    private val _stepPointLoadedFlow = MutableStateFlow(false)
    val stepPointsLoadedFlow: StateFlow<Boolean> = _stepPointLoadedFlow

    sealed interface State {
        data object Loading : State
        data object Error : State
        data class Loaded(
            val step: RoadBookStep?,
            val trail: TrailsObjects?,
            val points: List<PointWithDetails?>,
            val hostingTypesIds: List<String>
        ) : State
    }

    /**
     * WhileSubscribed stops the upstream when no one collects. On a new collection the current ids
     * are read again, so the step reloads, starting with Loading.
     */
    val state = roadBookIdsFlow
        .filterNotNull()
        .transform { ids ->
            try {
                emit(State.Loading)
                val step = roadBookRepository.fetchRoadBooksStep(ids.roadBookId, ids.roadBookStepId)
                // Launched in viewModelScope rather than awaited, so Loaded is emitted without
                // waiting for this fetch.
                viewModelScope.launch {
                    try {
                        _stepPointLoadedFlow.emit(false)
                        roadBookRepository.fetchRoadBooksStepPoint(ids.roadBookId, ids.roadBookStepId)
                        _stepPointLoadedFlow.emit(true)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                val trail =
                    trailManager.downloadAndGetGpxTrailLines("roadBookDetailStep", step?.gpx)

                val points = pointRepository.getPointsWithListId(step?.pointsIds.orEmpty())
                // The road book's hosting types tell the accommodations from the points to see
                val roadBook = roadBookRepository.getRoadBookWithId(ids.roadBookId)
                // A missing road book gives an empty hosting type list, not an error.
                emit(State.Loaded(step, trail, points, roadBook?.hostingTypesId.orEmpty()))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that stopping collection is not reported as Error.
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                emit(State.Error)
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State.Loading)


    /**
     * Returns the job so callers can wait until the ids are in the flow.
     */
    fun setRoadBookIds(roadBookId: String, roadBookStepId: String): Job = viewModelScope.launch {
        roadBookIdsFlow.emit(RoadBookIds(roadBookId, roadBookStepId))
    }

    /**
     * The repository flow is only created on first access and is then reused.
     */
    val typesFlow: Flow<List<Type>> by lazy {
        typeRepository.watchTypes()
    }

    fun updateRoadBookStep(roadBookId: String, roadBookStepId: String, note: String) {
        viewModelScope.launch {
            try {
                // Debounce: a new edit cancels the pending save, only the last one within 1 s is stored
                debounceJob?.cancel()
                // This is a child of the outer coroutine, so cancelling it leaves the outer
                // coroutine unaffected.
                debounceJob = launch {
                    try {
                        // Example: with edits at 0 ms and 600 ms, the first is cancelled during
                        // its delay, and only the second note is saved, at about 1600 ms.
                        delay(1000L)
                        roadBookRepository.updateRoadBookStep(roadBookId, roadBookStepId, note)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }

    suspend fun clearIcons() {
        topAppBarIconManager.clearIcons()
    }
}

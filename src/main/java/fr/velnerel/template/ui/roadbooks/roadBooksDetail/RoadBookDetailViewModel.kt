/*
 * Drives a road book detail screen by turning a road book id into a state flow that shows Loading,
 * then loads the road book, its steps sorted by number and its GPX trail, and ends in Loaded or
 * Error. The state is computed only while something collects it and starts as Loading. Name and
 * note edits go to the repository, after a one-second debounce by default. A delete emits a
 * one-shot event once the repository call returns.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.repository.RoadBookRepository
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.data.vo.RoadBookStep
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import timber.log.Timber

class RoadBookDetailViewModel @Inject constructor(
    private val roadBookRepository: RoadBookRepository,
    private val trailManager: TrailManager,
    private val topAppBarIconManager: TopAppBarIconManager,
) : ViewModel() {

    sealed interface State {
        object Loading : State
        object Error : State
        data class Loaded(
            val roadBook: RoadBook,
            val steps: List<RoadBookStep>,
            val trail: TrailsObjects?,
        ) : State
    }

    private val _deleteEvent = MutableSharedFlow<Unit>()
    val deleteEvent: SharedFlow<Unit> = _deleteEvent

    /**
     * Null until setRoadBookId runs, and filterNotNull keeps the state at its initial Loading
     * until then; as a StateFlow it ignores an id equal to the current one, so setting the same id
     * again does not reload.
     */
    private val roadBookIdFlow = MutableStateFlow<String?>(null)

    /**
     * Shared across updateRoadBook calls so that a later call can cancel the save still waiting in
     * its delay.
     */
    private var debounceJob: Job? = null

    val state: StateFlow<State> = roadBookIdFlow
        .filterNotNull()
        .transform { roadBookId ->
            try {
                emit(State.Loading)
                val roadBook = roadBookRepository.getRoadBookWithId(roadBookId)
                    ?: return@transform emit(State.Error)
                val steps = roadBookRepository.getRoadBooksSteps(roadBookId)
                val sortedSteps = steps.sortedBy { it.number }
                val trailObjects = trailManager.downloadAndGetGpxTrailLines(
                    "roadBookDetail",
                    roadBook.gpx
                )
                emit(State.Loaded(roadBook, sortedSteps, trailObjects))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                emit(State.Error)
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State.Loading)

    fun setRoadBookId(roadBookId: String) = viewModelScope.launch {
        roadBookIdFlow.emit(roadBookId)
    }

    fun updateRoadBook(
        roadBookId: String,
        name: String,
        note: String,
        withDebounce: Boolean = true,
    ) {
        viewModelScope.launch {
            try {
                // For example, calls at 0 s and 0.5 s: the first is cancelled during its delay, so
                // only the second saves, at about 1.5 s.
                if (withDebounce) {
                    // Only the last update within one second is saved
                    debounceJob?.cancel()
                    // Launched as a child of the outer coroutine, so a failure in the delayed save
                    // is caught and logged inside it, as the surrounding try does not see it.
                    debounceJob = launch {
                        try {
                            delay(1_000)
                            roadBookRepository.updateRoadBook(roadBookId, name, note)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                } else {
                    // Saves at once and cancels any pending debounced save so it cannot later
                    // overwrite this one.
                    debounceJob?.cancel()
                    roadBookRepository.updateRoadBook(roadBookId, name, note)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun deleteRoadBook(
        roadBookId: String,
    ) {
        viewModelScope.launch {
            try {
                roadBookRepository.deleteRoadBook(roadBookId)
                // Reached only if the delete did not throw; with no replay, a collector that
                // subscribes later never sees this event.
                _deleteEvent.emit(Unit)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Suspends, so callers must run it from a coroutine.
     */
    suspend fun clearIcons() {
        topAppBarIconManager.clearIcons()
    }
}

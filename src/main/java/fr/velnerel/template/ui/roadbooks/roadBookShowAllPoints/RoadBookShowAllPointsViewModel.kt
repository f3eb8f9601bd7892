/*
 * Loads the points of one road book step once the screen supplies the road book and step ids.
 * setRoadBookIds puts the id pair into a state flow, and state reacts by fetching the step and the
 * road book. It records the hosting type ids, swaps in a repository flow of the step's points, and
 * reports Loading, then Loaded or Error.
 */
package fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.RoadBookRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.model.TopAppBarIconManager
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class RoadBookShowAllPointsViewModel @Inject constructor(
    private val roadBookRepository: RoadBookRepository,
    private val topAppBarIconManager: TopAppBarIconManager,
    private val typeRepository: TypeRepository,
    private val pointRepository: PointRepository
) : ViewModel() {


    /**
     * Assigned only inside the state transform, so reading pointFlow before state has emitted
     * Loaded throws UninitializedPropertyAccessException.
     */
    private lateinit var _pointsFlow: Flow<List<PointWithDetails>>;
    val pointFlow: Flow<List<PointWithDetails>> get() = _pointsFlow;

    // The road book's hosting types, which tell the accommodations from the points to see
    var hostingTypesIds: List<String> = emptyList()
        private set


    /**
     * Null until setRoadBookIds runs. A StateFlow ignores a value equal to its current one, so
     * passing the same ids again does not reload.
     */
    private val roadBookIdsFlow = MutableStateFlow<RoadBookIds?>(null)

    val typesFlow: Flow<List<Type>> by lazy { typeRepository.watchTypes() }

    private data class RoadBookIds(
        val roadBookId: String, val roadBookStepId: String,
    )


    sealed interface State {
        data object Loading : State
        data object Error : State
        data object Loaded : State
    }

    /**
     * WhileSubscribed with no timeout stops this upstream when the last collector leaves. A new
     * collector gets the current ids again, so the fetches run once more.
     */
    val state: StateFlow<State> = roadBookIdsFlow.filterNotNull().transform<RoadBookIds, State> { ids ->
            try {
                emit(State.Loading)
                val step = roadBookRepository.getRoadBooksStep(ids.roadBookStepId)
                val pointsIds = step.pointsIds
                // A missing road book gives an empty hosting list, not Error.
                hostingTypesIds = roadBookRepository.getRoadBookWithId(ids.roadBookId)?.hostingTypesId.orEmpty()
                _pointsFlow = pointRepository.watchPointsWithListId(
                    pointsIds ?: emptyList()
                )
                emit(State.Loaded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                emit(State.Error)
            }
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), State.Loading,
        )

    /**
     * Returns the Job so a caller can wait until the ids are emitted.
     */
    fun setRoadBookIds(roadBookId: String, roadBookStepId: String): Job =
        viewModelScope.launch {
            roadBookIdsFlow.emit(
                RoadBookIds(
                    roadBookId = roadBookId, roadBookStepId = roadBookStepId,
                )
            )
        }

    suspend fun clearIcons() = topAppBarIconManager.clearIcons()

}

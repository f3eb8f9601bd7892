/*
 * Supplies point, type and trail data plus a load status to a list UI. The three repository flows
 * are created lazily on first read, while construction starts a fetch of all three that moves the
 * state from Loading to Loaded, or to Error when any fetch throws. fetchData repeats that fetch on
 * demand. Filters keyed by list id live in a companion map shared by every instance.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.model.MainBackNavigationManager
import fr.velnerel.template.model.TopAppBarIconManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ListViewModel @Inject constructor(
    private val pointRepository: PointRepository,
    private val typeRepository: TypeRepository,
    private val trailRepository: TrailRepository,
    val topAppBarIconManager: TopAppBarIconManager,
    val mainBackNavigationManager: MainBackNavigationManager,
) : ViewModel() {

    /**
     * The repository watch call runs only on first access, and the same flow is returned
     * afterwards.
     */
    val pointsFlow: Flow<List<PointWithDetails>> by lazy {
        pointRepository.watchPoints()
    }

    val typesFlow: Flow<List<Type>> by lazy {
        typeRepository.watchTypes()
    }

    val trailsFlow: Flow<List<TrailWithDetails>> by lazy {
        trailRepository.watchTrails()
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> by lazy { _state.asStateFlow() }

    init {
        viewModelScope.launch {
            fetch()
        }
    }

    /**
     * Fetches run in sequence, so a failure skips the remaining ones and emits Error. The state is
     * not set back to Loading before a retry, so the previous result stays visible until the new
     * outcome.
     */
    private suspend fun fetch() {
        try {
            pointRepository.fetchPoints()
            typeRepository.fetchTypes()
            trailRepository.fetchTrails()
            _state.emit(State.Loaded)
        } catch (exception: Exception) {
            Timber.e(exception)
            _state.emit(State.Error)
        }
    }

    fun fetchData() = viewModelScope.launch {
        fetch()
    }

    /**
     * Returns null when no filter was ever stored for this listId.
     */
    fun getFilter(listId: String): List<String>? {
        return mapFilters[listId]
    }

    fun setFilterForType(listId: String, list: List<String>) {
        // toMutableList stores a copy, so later changes to the caller's list leave the saved
        // filter unchanged.
        mapFilters[listId] = list.toMutableList()
    }

    sealed interface State {
        object Loading : State
        object Loaded : State
        object Error : State
    }

    companion object {
        // Shared by all instances so filters survive the view model being recreated
        private val mapFilters: MutableMap<String, List<String>> = mutableMapOf()
    }
}

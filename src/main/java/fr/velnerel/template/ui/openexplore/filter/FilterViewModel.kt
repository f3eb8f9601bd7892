/*
 * Exposes live data streams of points, types, trails and quizzes from their repositories, and
 * passes filter reads and writes through to FilterManager, keyed by a component id. Each Flow is
 * built lazily on first access, so its repository watch call runs once per ViewModel instance and
 * later reads return the same Flow object. The selected filter state lives in filterManager, not
 * in this ViewModel; the screen reads it with getFilter and replaces it with setFilterForType.
 */
package fr.velnerel.template.ui.openexplore.filter

import androidx.lifecycle.ViewModel
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.QuizRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.data.vo.quiz.QuizDetaillable
import fr.velnerel.template.model.FilterManager
import fr.velnerel.template.model.MainBackNavigationManager
import fr.velnerel.template.model.TopAppBarIconManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FilterViewModel @Inject constructor(
    private val pointRepository: PointRepository,
    private val typeRepository: TypeRepository,
    private val trailRepository: TrailRepository,
    private val quizRepository: QuizRepository,
    val topAppBarIconManager: TopAppBarIconManager,
    val mainBackNavigationManager: MainBackNavigationManager,
    private val filterManager: FilterManager
) : ViewModel() {

    val pointsFlow: Flow<List<PointWithDetails>> by lazy {
        pointRepository.watchPoints()
    }
    val typesFlow: Flow<List<Type>> by lazy {
        typeRepository.watchTypes()
    }

    val trailsFlow: Flow<List<TrailWithDetails>> by lazy {
        trailRepository.watchTrails()
    }
    /**
     * Quizzes come from the map-specific watch call rather than a general one.
     */
    val quizzesFlow: Flow<List<QuizDetaillable>> by lazy {
        quizRepository.watchQuizzesForMap()
    }

    /**
     * Both filter methods use the same componentId key, so a value set for one component is what
     * getFilter returns for that id.
     */
    fun getFilter(componentId: String) = filterManager.getFilteredTypesId(componentId)
    fun setFilterForType(componentId: String, list: List<String>) =
        filterManager.setFilterForComponent(componentId, list)
}

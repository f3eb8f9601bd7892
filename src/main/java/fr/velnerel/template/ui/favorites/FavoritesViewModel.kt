/*
 * Drives the favorites screen by turning each emission of the stored favorites into a screen
 * state, starting from Loading. In init, a coroutine in viewModelScope collects the favorites
 * flow. An empty list gives EmptyFavorites. Otherwise the ids are split by type, one snapshot each
 * of news, points, trails and types is read, and a Loaded state is published.
 */
package fr.velnerel.template.ui.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.repository.FavoritesRepository
import fr.velnerel.template.data.repository.NewsRepository
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.model.MainBackNavigationManager
import fr.velnerel.template.model.TopAppBarIconManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val newsRepository: NewsRepository,
    private val pointRepository: PointRepository,
    private val trailRepository: TrailRepository,
    private val typeRepository: TypeRepository,
    val topAppBarIconManager: TopAppBarIconManager,
    val mainBackNavigationManager: MainBackNavigationManager,
) : ViewModel() {

    interface State {
        object Loading : State
        /**
         * A list is null when its repository flow completes without emitting, since firstOrNull is
         * used; types falls back to an empty list instead.
         */
        class Loaded(val points: List<PointWithDetails>?, val news: List<NewsWithDetails>?, val trails: List<TrailWithDetails>?, val types: List<Type>) : State
        object EmptyFavorites : State
    }

    private val _favoriteScreenState = MutableStateFlow<State>(State.Loading)
    /**
     * Read-only view of the same flow, so only this class can change the state.
     */
    val favoriteScreenState by lazy { _favoriteScreenState.asStateFlow() }

    init {
        viewModelScope.launch {
            // collectLatest cancels an unfinished lookup when favorites change again, so an older
            // list cannot overwrite a newer state.
            favoritesRepository.watchFavorites().collectLatest { favoritesList->
                if (favoritesList.isEmpty()) {
                    _favoriteScreenState.value = State.EmptyFavorites
                } else {
                    // Other favoriteType strings are dropped; e.g. [NEWS 3, POINT 5] gives newsId
                    // [3] and pointId [5].
                    val newsId = favoritesList.filter { it.favoriteType.equals("NEWS") }.map { it.id }
                    val pointId = favoritesList.filter { it.favoriteType.equals("POINT") }.map { it.id }
                    val trailId = favoritesList.filter { it.favoriteType.equals("TRAIL") }.map { it.id }
                    // Only the first emission is read, so edits to the items themselves show only
                    // after the favorites list emits again.
                    val allNews = newsRepository.watchNewsWithListId(newsId).firstOrNull()
                    val points = pointRepository.watchPointsWithListId(pointId).firstOrNull()
                    val trails = trailRepository.watchTrailsWithListId(trailId).firstOrNull()
                    val types = typeRepository.watchTypes().firstOrNull() ?: emptyList()
                    _favoriteScreenState.value = State.Loaded(points, allNews, trails, types)
                }
            }
        }
    }
}

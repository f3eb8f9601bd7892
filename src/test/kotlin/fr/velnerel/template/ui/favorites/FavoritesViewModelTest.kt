/*
 * Tests the favorites view model on points, trails and news fetched from the stub server into
 * Room. setUp fills the database through the four repositories. The test then checks that a fresh
 * view model settles on the empty state. It marks one item of each kind with
 * insertOrDeleteFavorite and checks that a second fresh view model lists exactly those items. Each
 * view model is read only until its first state past Loading.
 */
package fr.velnerel.template.ui.favorites

import fr.velnerel.template.DataHost
import fr.velnerel.template.data.repository.FavoritesRepository
import fr.velnerel.template.data.repository.NewsRepository
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.model.MainBackNavigationManager
import fr.velnerel.template.model.TopAppBarIconManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The favorites view model over the points, trails and news the stub server serves, marked in the Room database.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesViewModelTest {

    @get:Rule
    val data = DataHost()
    private val favoritesRepository = FavoritesRepository(data.db.favoriteDao())
    private val pointRepository = PointRepository(data.loggedApi, data.api, data.db.pointDao(), data.dataStore)
    private val trailRepository = TrailRepository(data.api, data.loggedApi, data.db.trailDao(), data.dataStore)
    private val newsRepository = NewsRepository(data.loggedApi, data.api, data.db.newsDao(), data.dataStore)
    private val typeRepository = TypeRepository(data.api, data.db.typeDao(), data.dataStore)

    @Before
    fun setUp() = runBlocking {
        // The items and types must be in the database before any favorite can refer to them or any
        // view model reads them.
        pointRepository.fetchPoints()
        trailRepository.fetchTrails()
        newsRepository.fetchNews()
        typeRepository.fetchTypes()
    }

    private fun viewModel() = FavoritesViewModel(
        favoritesRepository, newsRepository, pointRepository, trailRepository, typeRepository,
        TopAppBarIconManager(), MainBackNavigationManager()
    )

    @Test
    fun `the points, trails and news marked favorite are listed, and nothing marked is the empty state`() = runBlocking {
        // With nothing marked, the first state after Loading is EmptyFavorites, not an empty
        // Loaded.
        assertEquals(FavoritesViewModel.State.EmptyFavorites, withTimeout(10_000) {
            viewModel().favoriteScreenState.first { it != FavoritesViewModel.State.Loading }
        })

        // Called on an item that is not yet a favorite, this stores it as one.
        favoritesRepository.insertOrDeleteFavorite(pointRepository.watchPointWithId("point-2").first()!!)
        favoritesRepository.insertOrDeleteFavorite(trailRepository.watchTrailWithId("trail-1").first()!!)
        favoritesRepository.insertOrDeleteFavorite(newsRepository.watchNewsWithId("news-1").first()!!)

        // A new view model is built so it reads the three marks from the start.
        val loaded = withTimeout(10_000) {
            viewModel().favoriteScreenState.first { it is FavoritesViewModel.State.Loaded }
        } as FavoritesViewModel.State.Loaded
        assertEquals(listOf("point-2"), loaded.points?.map { it.id })
        assertEquals(listOf("trail-1"), loaded.trails?.map { it.id })
        assertEquals(listOf("news-1"), loaded.news?.map { it.id })
        // Loaded carries the five types fetched in setUp, not only the types of the marked items.
        assertEquals(5, loaded.types.size)
    }
}

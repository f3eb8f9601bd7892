package fr.velnerel.template.ui.favorites

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.FavoritesRepository
import fr.velnerel.template.data.repository.NewsRepository
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.model.MainBackNavigationManager
import fr.velnerel.template.model.TopAppBarIconManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The favorites view model over the points, trails and news the stub server serves, marked in the Room database.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class FavoritesViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start(0)
    private val db = TemplateDb.databaseBuilder(context).build()
    private val dataStore = OXDataStore(context)
    private val favoritesRepository = FavoritesRepository(db.favoriteDao())
    private lateinit var pointRepository: PointRepository
    private lateinit var trailRepository: TrailRepository
    private lateinit var newsRepository: NewsRepository
    private lateinit var typeRepository: TypeRepository

    @Before
    fun setUp() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val url = server.apiUrl.toHttpUrl()
        val api = NetworkModule.provideApi(url, NetworkModule.okHttp(NetworkModule.standardOkHttpBuilder(context, LangInterceptor())))
        val authManager = AuthManager(dataStore, api, db.quizDao(), db.favoriteDao(), db.achievementsDao(), db.roadBookDao())
        val loggedApi = NetworkModule.provideLoggedApi(
            url, NetworkModule.okHttpLogged(NetworkModule.standardOkHttpBuilder(context, LangInterceptor()), AuthInterceptor(authManager))
        )
        dataStore.appId(server.appId)
        pointRepository = PointRepository(loggedApi, api, db.pointDao(), dataStore).apply { fetchPoints() }
        trailRepository = TrailRepository(api, loggedApi, db.trailDao(), dataStore).apply { fetchTrails() }
        newsRepository = NewsRepository(loggedApi, api, db.newsDao(), dataStore).apply { fetchNews() }
        typeRepository = TypeRepository(api, db.typeDao(), dataStore).apply { fetchTypes() }
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
        server.shutdown()
    }

    private fun viewModel() = FavoritesViewModel(
        favoritesRepository, newsRepository, pointRepository, trailRepository, typeRepository,
        TopAppBarIconManager(), MainBackNavigationManager()
    )

    @Test
    fun `the points, trails and news marked favorite are listed, and nothing marked is the empty state`() = runBlocking {
        assertEquals(FavoritesViewModel.State.EmptyFavorites, withTimeout(10_000) {
            viewModel().favoriteScreenState.first { it != FavoritesViewModel.State.Loading }
        })

        favoritesRepository.insertOrDeleteFavorite(pointRepository.watchPointWithId("point-2").first()!!)
        favoritesRepository.insertOrDeleteFavorite(trailRepository.watchTrailWithId("trail-1").first()!!)
        favoritesRepository.insertOrDeleteFavorite(newsRepository.watchNewsWithId("news-1").first()!!)

        val loaded = withTimeout(10_000) {
            viewModel().favoriteScreenState.first { it is FavoritesViewModel.State.Loaded }
        } as FavoritesViewModel.State.Loaded
        assertEquals(listOf("point-2"), loaded.points?.map { it.id })
        assertEquals(listOf("trail-1"), loaded.trails?.map { it.id })
        assertEquals(listOf("news-1"), loaded.news?.map { it.id })
        assertEquals(5, loaded.types.size)
    }
}

package fr.velnerel.template.ui.detail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.ConfigRepository
import fr.velnerel.template.data.repository.FavoritesRepository
import fr.velnerel.template.data.repository.NewsRepository
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.CommentConfig
import fr.velnerel.template.data.vo.Config
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.ImageManager
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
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
 * DetailViewModel with the app's repositories, Room database and data store, against the stub server.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DetailViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start(0)
    private val db = TemplateDb.databaseBuilder(context).build()
    private val dataStore = OXDataStore(context)
    private lateinit var pointRepository: PointRepository
    private lateinit var typeRepository: TypeRepository
    private lateinit var userRepository: UserRepository
    private lateinit var configRepository: ConfigRepository
    private lateinit var model: (String, DetailType) -> DetailViewModel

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
        authManager.logOut()
        pointRepository = PointRepository(loggedApi, api, db.pointDao(), dataStore)
        typeRepository = TypeRepository(api, db.typeDao(), dataStore)
        userRepository = UserRepository(api, loggedApi, authManager, db.userDao(), dataStore)
        configRepository = ConfigRepository(api, dataStore)
        val newsRepository = NewsRepository(loggedApi, api, db.newsDao(), dataStore)
        val trailRepository = TrailRepository(api, loggedApi, db.trailDao(), dataStore)
        model = { id, type ->
            DetailViewModel(
                pointRepository, newsRepository, trailRepository, typeRepository, userRepository,
                FavoritesRepository(db.favoriteDao()), ImageManager(context),
                SavedStateHandle(mapOf("detailId" to id, "detailType" to type)), configRepository, dataStore, TrailManager(context)
            )
        }
        pointRepository.fetchPoints()
        typeRepository.fetchTypes()
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
        server.shutdown()
    }

    private fun DetailViewModel.loaded() = runBlocking { withTimeout(10_000) { detailScreenState.first { it != DetailState.Loading } } }

    private fun DetailViewModel.eventOf(action: DetailViewModel.() -> Unit): CommentEvent = runBlocking {
        val event = async(start = CoroutineStart.UNDISPATCHED) { commentEvent.first() }
        action()
        withTimeout(10_000) { event.await() }
    }

    @Test
    fun `a signed-in user comments once where the configuration allows one comment per user`() {
        runBlocking {
            configRepository.fetchConfig()
            userRepository.signIn("demo", "demo1234")
        }
        val detail = model("point-1", DetailType.POINT).apply { loaded() }

        assertEquals(CommentEvent.CommentPostedWithoutValidation, detail.eventOf { postComment("Superbe", "point-1", 4f) })
        assertEquals(CommentEvent.CommentAlreadyExist, detail.eventOf { postComment("Encore", "point-1", null) })
        assertEquals(listOf("Superbe"), server.comments.map { it.comment })
    }

    @Test
    fun `a configuration asking for a rating and a validation gives their messages`() {
        runBlocking {
            dataStore.config(Config(CommentConfig(commentNeeded = false, commentValidation = true, multiComment = true, noteNeeded = true)))
            userRepository.signIn("demo", "demo1234")
        }
        val detail = model("point-1", DetailType.POINT).apply { loaded() }

        assertEquals(CommentEvent.CommentNoteNeeded, detail.eventOf { postComment("Superbe", "point-1", null) })
        assertEquals(CommentEvent.CommentPosted, detail.eventOf { postComment("Bien", "point-1", 3f) })
    }
}

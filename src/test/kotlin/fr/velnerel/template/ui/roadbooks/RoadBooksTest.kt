package fr.velnerel.template.ui.roadbooks

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.RoadBookRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel.RoadBookListState
import java.util.concurrent.TimeUnit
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
 * The rule the road book list rests on, against the stub server: the signed-in user's road books sorted into past,
 * current and upcoming trips.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RoadBooksTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start(0)
    private val db = TemplateDb.databaseBuilder(context).build()
    private val dataStore = OXDataStore(context)
    private lateinit var userRepository: UserRepository
    private lateinit var roadBookRepository: RoadBookRepository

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
        userRepository = UserRepository(api, loggedApi, authManager, db.userDao(), dataStore)
        roadBookRepository = RoadBookRepository(loggedApi, dataStore, db.roadBookDao(), db.pointDao(), db.roadBookStepDao())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
        server.shutdown()
    }

    private fun listState(): RoadBookListState = runBlocking {
        val model = RoadBookListViewModel(TopAppBarIconManager(), roadBookRepository, userRepository)
        withTimeout(10_000) { model.roadBooks.first { it != RoadBookListState.Loading } }
    }

    private suspend fun createRoadBook(name: String, startInDays: Long, endInDays: Long): RoadBook {
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        return roadBookRepository.createRoadBook(
            "rbconf-1", name, "", "normal", now + TimeUnit.DAYS.toSeconds(startInDays), now + TimeUnit.DAYS.toSeconds(endInDays),
            5, "intermediate", Point("point-2")
        )!!
    }

    @Test
    fun signedInUsersRoadBooksAreSortedIntoPastCurrentAndUpcoming() {
        runBlocking {
            userRepository.signIn("demo", "demo1234")
            createRoadBook("Passé", -10, -8)
            createRoadBook("En cours", -1, 1)
            createRoadBook("À venir", 8, 10)
        }

        val state = listState() as RoadBookListState.Success

        assertEquals(listOf("Passé"), state.oldRoadBooks.map { it.name })
        assertEquals(listOf("En cours"), state.currentRoadBooks.map { it.name })
        assertEquals(listOf("À venir"), state.futuresRoadBooks.map { it.name })
    }
}

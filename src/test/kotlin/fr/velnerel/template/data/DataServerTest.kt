package fr.velnerel.template.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.GamificationRepository
import fr.velnerel.template.data.repository.PageRepository
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.ReportsRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The repositories against the stub server, through the app's Retrofit clients, Room database and data store.
 */
@RunWith(RobolectricTestRunner::class)
class DataServerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start(0)
    private val db = TemplateDb.databaseBuilder(context).build()
    private val dataStore = OXDataStore(context)
    private lateinit var authManager: AuthManager
    private lateinit var userRepository: UserRepository
    private lateinit var reportsRepository: ReportsRepository
    private lateinit var gamificationRepository: GamificationRepository
    private lateinit var pointRepository: PointRepository
    private lateinit var typeRepository: TypeRepository
    private lateinit var pageRepository: PageRepository

    @Before
    fun setUp() = runBlocking {
        val url = server.apiUrl.toHttpUrl()
        val api = NetworkModule.provideApi(url, NetworkModule.okHttp(NetworkModule.standardOkHttpBuilder(context, LangInterceptor())))
        authManager = AuthManager(dataStore, api, db.quizDao(), db.favoriteDao(), db.achievementsDao(), db.roadBookDao())
        val loggedApi = NetworkModule.provideLoggedApi(
            url, NetworkModule.okHttpLogged(NetworkModule.standardOkHttpBuilder(context, LangInterceptor()), AuthInterceptor(authManager))
        )
        dataStore.appId(server.appId)
        authManager.logOut()
        userRepository = UserRepository(api, loggedApi, authManager, db.userDao(), dataStore)
        reportsRepository = ReportsRepository(api, loggedApi, dataStore, db.reportDao(), db.reportSubjectsDao(), db.userDao())
        gamificationRepository = GamificationRepository(api, loggedApi, dataStore, db.achievementsDao(), db.gamificationDao())
        pointRepository = PointRepository(loggedApi, api, db.pointDao(), dataStore)
        typeRepository = TypeRepository(api, db.typeDao(), dataStore)
        pageRepository = PageRepository(api, db.pageDao(), dataStore)
    }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    @Test
    fun fetchedPointsAreWatchedWithTheirDetails() = runBlocking {
        pointRepository.fetchPoints()
        typeRepository.fetchTypes()

        assertEquals(6, pointRepository.watchPoints().first().size)
        val point = pointRepository.watchPointWithId("point-1").first()!!
        assertEquals("Sommet du Hohneck", point.name)
        assertEquals(48.0386 to 7.0172, point.location)
        assertEquals(listOf("media-p1-1", "media-p1-2"), point.images!!.map { it.id })
        assertEquals("1363 m", point.customFields!!.first { it.tag == "altitude" }.value)
        assertEquals(listOf("Nature"), typeRepository.watchTypes().first().filter { it.id in point.typesIds }.map { it.name })
    }

    @Test
    fun fetchedPageIsWatchedByItsTag() = runBlocking {
        pageRepository.fetchPages()

        val page = pageRepository.watchPageWithTag("about").first()
        assertEquals("page-about", page.page.id)
        assertEquals(listOf("media-about"), page.medias!!.map { it.id })
        assertEquals(4, pageRepository.getPages().size)
    }

    @Test
    fun loggedCallRefreshesAnExpiredToken() = runBlocking {
        server.tokenLifetimeSeconds = 0
        val user = userRepository.signIn("demo", "demo1234")!!
        val expiredToken = dataStore.token()
        server.tokenLifetimeSeconds = 3600

        gamificationRepository.fetchGamification()

        assertNotEquals(expiredToken, dataStore.token())
        assertEquals(user.id, userRepository.getConnectedUser()!!.id)
        assertEquals(0, gamificationRepository.watchUserPoints().first())
        assertTrue(gamificationRepository.watchAchievements().first().any { it.id == "FIRST_ACHIEVEMENT_ID" })
    }

    @Test(expected = NotLoggedException::class)
    fun loggedCallWithoutUserFailsWithNotLogged() = runBlocking {
        reportsRepository.fetchReports()
    }

    @Test
    fun postedReportIsStoredWithItsSubject() = runBlocking {
        userRepository.signIn("demo", "demo1234")
        reportsRepository.fetchReportsSubjects()
        val subject = reportsRepository.watchReportSubjects().first().first()

        reportsRepository.postReport("Arbre tombé", subject.id, "Sur le sentier", 48.0, 7.0, null, null)

        val report = reportsRepository.getReports().single()
        assertEquals("Arbre tombé", report.report.title)
        assertEquals(subject.id, report.subject!!.id)
        assertEquals("demo", report.user!!.username)
    }
}

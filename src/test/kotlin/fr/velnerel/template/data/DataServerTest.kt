package fr.velnerel.template.data

import fr.velnerel.template.DataHost
import fr.velnerel.template.data.repository.GamificationRepository
import fr.velnerel.template.data.repository.PageRepository
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.ReportsRepository
import fr.velnerel.template.data.repository.TypeRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The repositories against the stub server, through the app's Retrofit clients, Room database and data store.
 */
@RunWith(RobolectricTestRunner::class)
class DataServerTest {

    @get:Rule
    val data = DataHost()
    private val server = data.server
    private val dataStore = data.dataStore
    private val userRepository = data.userRepository
    private val reportsRepository =
        ReportsRepository(data.api, data.loggedApi, dataStore, data.db.reportDao(), data.db.reportSubjectsDao(), data.db.userDao())
    private val gamificationRepository =
        GamificationRepository(data.api, data.loggedApi, dataStore, data.db.achievementsDao(), data.db.gamificationDao())
    private val pointRepository = PointRepository(data.loggedApi, data.api, data.db.pointDao(), dataStore)
    private val typeRepository = TypeRepository(data.api, data.db.typeDao(), dataStore)
    private val pageRepository = PageRepository(data.api, data.db.pageDao(), dataStore)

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

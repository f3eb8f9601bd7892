package fr.velnerel.template.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.repository.FavoritesRepository
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.rest.model.RestAchievement
import fr.velnerel.template.data.rest.model.RestComment
import fr.velnerel.template.data.rest.model.RestMedia
import fr.velnerel.template.data.rest.model.RestPoint
import fr.velnerel.template.data.rest.model.RestQuiz
import fr.velnerel.template.data.rest.model.RestRoadBook
import fr.velnerel.template.data.rest.model.RestUser
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.Favorite
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The database rules the jobs rest on, on the app's Room database.
 */
@RunWith(RobolectricTestRunner::class)
class DaoRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = TemplateDb.databaseBuilder(context).build()

    @After
    fun tearDown() = db.close()

    private fun point(id: String, vararg mediaIds: String) = RestPoint(
        id, name = id, medias = mediaIds.map { RestMedia(it, link = "$it.png") },
        comments = listOf(RestComment("c-$id", "Bien", RestUser("u-$id", username = "u-$id")))
    )

    @Test
    fun logoutClearsTheUserDataAndKeepsTheContent() = runBlocking {
        val dataStore = OXDataStore(context)
        // logging out makes no call: a server that is never reached
        val noServer = Proxy.newProxyInstance(OXApi::class.java.classLoader, arrayOf(OXApi::class.java)) { _, _, _ -> error("no call") } as OXApi
        val authManager = AuthManager(dataStore, noServer, db.quizDao(), db.favoriteDao(), db.achievementsDao(), db.roadBookDao())
        dataStore.appId("app")
        authManager.logIn("user", "token", "refresh")
        db.pointDao().insertRestPoints(listOf(point("p1")))
        db.quizDao().insertRestQuizzes(listOf(RestQuiz("q1")))
        db.favoriteDao().insertFavorite(Favorite("p1", "POINT"))
        db.achievementsDao().insertRestAchievements(listOf(RestAchievement("a1")))
        db.roadBookDao().insertRestRoadBooks(listOf(RestRoadBook("r1")))
        assertTrue(authManager.isLogged())

        authManager.logOut()

        assertFalse(authManager.isLogged())
        assertTrue(db.quizDao().watchQuizzes().first().isEmpty())
        assertTrue(db.favoriteDao().watchFavorite().first().isEmpty())
        assertTrue(db.achievementsDao().watchAchievements().first().isEmpty())
        assertTrue(db.roadBookDao().getRoadBooks().isEmpty())
        assertEquals(1, db.pointDao().watchPoints().first().size)
    }

    @Test
    fun favoriteTogglesOnAndOff() = runBlocking {
        val favorites = FavoritesRepository(db.favoriteDao())
        db.pointDao().insertRestPoints(listOf(point("p1")))
        val point = db.pointDao().watchPoint("p1").first()!!

        favorites.insertOrDeleteFavorite(point)
        assertEquals("POINT", db.pointDao().watchPoint("p1").first()!!.favorite!!.favoriteType)

        favorites.insertOrDeleteFavorite(point)
        assertNull(db.pointDao().watchPoint("p1").first()!!.favorite)
        assertTrue(favorites.watchFavorites().first().isEmpty())
    }

    @Test
    fun fetchedListReplacesTheStoredOneWithItsChildren() = runBlocking {
        val pointDao = db.pointDao()
        pointDao.insertRestPoints(listOf(point("p1", "m1"), point("p2", "m2")))

        pointDao.insertRestPoints(listOf(point("p2", "m2", "m3")))

        val points = pointDao.watchPoints().first()
        assertEquals(listOf("p2"), points.map { it.id })
        assertEquals(listOf("m2", "m3"), points.single().medias!!.map { it.id })
        assertEquals("u-p2", points.single().comments!!.single().user!!.username)
        assertNotNull(pointDao.getUser("u-p1"))
        assertTrue(pointDao.getPoints(listOf("p1")).isEmpty())
    }
}

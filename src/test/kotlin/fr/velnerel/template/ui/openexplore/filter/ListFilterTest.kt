package fr.velnerel.template.ui.openexplore.filter

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.QuizRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.json
import fr.velnerel.template.model.FilterManager
import fr.velnerel.template.model.MainBackNavigationManager
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.templatedata.vo.Template
import fr.velnerel.template.theme.TemplateTheme
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The filter screen of a list showing points and trails, over the types the stub server serves.
 */
@RunWith(RobolectricTestRunner::class)
class ListFilterTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start(0)
    private val db = TemplateDb.databaseBuilder(context).build()

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    @Test
    fun `a type switched off is stored as excluded for the list, and switched on again it is not`() {
        val filterManager = FilterManager()
        val viewModel = runBlocking {
            val url = server.apiUrl.toHttpUrl()
            val dataStore = OXDataStore(context).apply { appId(server.appId) }
            val api = NetworkModule.provideApi(url, NetworkModule.okHttp(NetworkModule.standardOkHttpBuilder(context, LangInterceptor())))
            val authManager = AuthManager(dataStore, api, db.quizDao(), db.favoriteDao(), db.achievementsDao(), db.roadBookDao())
            val loggedApi = NetworkModule.provideLoggedApi(
                url, NetworkModule.okHttpLogged(NetworkModule.standardOkHttpBuilder(context, LangInterceptor()), AuthInterceptor(authManager))
            )
            val pointRepository = PointRepository(loggedApi, api, db.pointDao(), dataStore).apply { fetchPoints() }
            val typeRepository = TypeRepository(api, db.typeDao(), dataStore).apply { fetchTypes() }
            val trailRepository = TrailRepository(api, loggedApi, db.trailDao(), dataStore).apply { fetchTrails() }
            val userRepository = UserRepository(api, loggedApi, authManager, db.userDao(), dataStore)
            FilterViewModel(
                pointRepository, typeRepository, trailRepository, QuizRepository(loggedApi, api, dataStore, userRepository, db.quizDao()),
                TopAppBarIconManager(), MainBackNavigationManager(), filterManager
            )
        }
        val template = json.decodeFromString<Template>(
            """{"identifiers": {}, "default_lang": "fr", "modules": {"openexplore": {"components": {"list": [
                {"id": "places", "component": "openexplore.list", "filters": {"point": true, "trail": true, "showButton": true}}]}}}}"""
        )

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            TemplateTheme {
                ListFilter(template, "places", false, viewModel)
            }
        }

        rule.onNodeWithText("Randonnée").assertExists()
        val natureSwitch = rule.onNode(isToggleable() and hasAnySibling(hasText("Nature")))
        natureSwitch.assertIsOn().performClick()
        natureSwitch.assertIsOff()
        assertEquals(listOf("type-nature"), filterManager.getFilteredTypesId("places"))

        natureSwitch.performClick()
        natureSwitch.assertIsOn()
        assertEquals(emptyList<String>(), filterManager.getFilteredTypesId("places"))
    }
}

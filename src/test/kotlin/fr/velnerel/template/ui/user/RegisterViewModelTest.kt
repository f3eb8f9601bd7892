package fr.velnerel.template.ui.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.platinium.PlatiniumManager
import fr.velnerel.template.ui.user.register.RegisterViewModel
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The register form's error paths that the register job (UserAccountJobsTest) does not take. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RegisterViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start(0)
    private val db = TemplateDb.databaseBuilder(context).build()

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
        server.shutdown()
    }

    private fun userRepository(): UserRepository = runBlocking {
        val dataStore = OXDataStore(context).apply { appId(server.appId) }
        val url = server.apiUrl.toHttpUrl()
        val api = NetworkModule.provideApi(url, NetworkModule.okHttp(NetworkModule.standardOkHttpBuilder(context, LangInterceptor())))
        val authManager = AuthManager(dataStore, api, db.quizDao(), db.favoriteDao(), db.achievementsDao(), db.roadBookDao())
        val loggedApi = NetworkModule.provideLoggedApi(
            url, NetworkModule.okHttpLogged(NetworkModule.standardOkHttpBuilder(context, LangInterceptor()), AuthInterceptor(authManager))
        )
        UserRepository(api, loggedApi, authManager, db.userDao(), dataStore)
    }

    /** The first snackbar event that [action] leads to. */
    private fun eventOf(model: RegisterViewModel, action: () -> Unit) = runBlocking {
        val event = async(start = CoroutineStart.UNDISPATCHED) { model.snackBarState.first() }
        action()
        withTimeout(10_000) { event.await() }
    }

    @Test
    fun registerTellsAnInvalidEmailAndATakenAccount() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val model = RegisterViewModel(userRepository(), PlatiniumManager(context))

        assertEquals(RegisterViewModel.SnackBarState.EmailInvalidError, eventOf(model) { model.register("Jean", "Dupont", "jean", "jean", "secret12") })
        assertEquals(RegisterViewModel.SnackBarState.ConflictError, eventOf(model) { model.register("Jean", "Dupont", "demo", "jean@example.org", "secret12") })
        assertEquals(listOf("demo"), server.users.map { it.username })
    }
}

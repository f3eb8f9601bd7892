package fr.velnerel.template.ui.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import fr.velnerel.platinium.Platinium
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.GamificationRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.platinium.PlatiniumManager
import fr.velnerel.template.ui.user.profil.ProfilViewModel
import fr.velnerel.template.ui.user.register.RegisterViewModel
import fr.velnerel.template.ui.user.signin.SignInViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Sign in, register and profile view models against the stub server, with the Platinium groups they join and leave.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SignInRegisterProfileViewModelsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start(0)
    private val db = TemplateDb.databaseBuilder(context).build()
    private val dataStore = OXDataStore(context)
    private lateinit var authManager: AuthManager
    private lateinit var userRepository: UserRepository
    private lateinit var gamificationRepository: GamificationRepository

    @Before
    fun setUp() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val url = server.apiUrl.toHttpUrl()
        val api = NetworkModule.provideApi(url, NetworkModule.okHttp(NetworkModule.standardOkHttpBuilder(context, LangInterceptor())))
        authManager = AuthManager(dataStore, api, db.quizDao(), db.favoriteDao(), db.achievementsDao(), db.roadBookDao())
        val loggedApi = NetworkModule.provideLoggedApi(
            url, NetworkModule.okHttpLogged(NetworkModule.standardOkHttpBuilder(context, LangInterceptor()), AuthInterceptor(authManager))
        )
        dataStore.appId(server.appId)
        userRepository = UserRepository(api, loggedApi, authManager, db.userDao(), dataStore)
        gamificationRepository = GamificationRepository(api, loggedApi, dataStore, db.achievementsDao(), db.gamificationDao())
        userRepository.signIn("demo", "demo1234")
        Unit
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
        server.shutdown()
    }

    private fun <T> await(flow: Flow<T>, predicate: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { flow.first(predicate) } }

    /** The first value of an event flow that [action] leads to. */
    private fun <T> eventOf(flow: Flow<T>, action: () -> Unit): T = runBlocking {
        val event = async(start = CoroutineStart.UNDISPATCHED) { flow.first() }
        action()
        withTimeout(10_000) { event.await() }
    }

    private val demo get() = server.users.single()

    private val platinium = PlatiniumManager(context)

    private val groups get() = Platinium.Groups.get()

    @Test
    fun signInTellsAWrongPasswordThenJoinsTheReportGroup() {
        runBlocking { userRepository.logout() }
        val model = SignInViewModel(userRepository, platinium.apply { init("pps-app") })

        val error = eventOf(model.snackBarState) { model.login("demo", "wrong") }
        assertEquals(SignInViewModel.SnackBarState.LoginError, error)
        assertEquals(SignInViewModel.State.SignIn(loading = false), await(model.state) { it !is SignInViewModel.State.SignIn || !it.loading })

        model.login("demo@example.org", "demo1234")
        await(model.state) { it == SignInViewModel.State.Logged }
        assertTrue("report_${demo.id}" in groups)
    }

    @Test
    fun registerChecksTheFieldsThenCreatesTheAccount() {
        val model = RegisterViewModel(userRepository, platinium.apply { init("pps-app") })

        model.register("Jean", "Dupont", "", "jean@example.org", "")
        val form = await(model.state) { it is RegisterViewModel.State.Register && !it.loading } as RegisterViewModel.State.Register
        assertEquals(listOf(true, false, true), form.run { listOf(displayUsernameMandatory, displayEmailMandatory, displayPasswordMandatory) })

        assertEquals(RegisterViewModel.SnackBarState.EmailInvalidError, eventOf(model.snackBarState) { model.register("Jean", "Dupont", "jean", "jean", "secret12") })
        assertEquals(RegisterViewModel.SnackBarState.ConflictError, eventOf(model.snackBarState) { model.register("Jean", "Dupont", "demo", "jean@example.org", "secret12") })

        model.register("Jean", "Dupont", "jean", "jean@example.org", "secret12")
        await(model.state) { it == RegisterViewModel.State.Registered }
        val jean = server.users.single { it.username == "jean" }
        assertEquals(listOf("Jean", "Dupont", "secret12"), jean.run { listOf(firstname, lastname, password) })
        assertTrue("report_${jean.id}" in groups)
    }

    @Test
    fun profileSendsThePictureThenSignsOutOfTheReportGroup() {
        platinium.init("pps-app")
        Platinium.Groups.add(context, "report_${demo.id}")
        val model = ProfilViewModel(userRepository, gamificationRepository, TopAppBarIconManager(), platinium)
        assertEquals(demo.id, (await(model.state) { it is ProfilViewModel.State.Loaded } as ProfilViewModel.State.Loaded).user.id)

        model.sendPicture(File(context.cacheDir, "picture.jpeg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        val loaded = await(model.state) { it is ProfilViewModel.State.Loaded && it.user.picture != null } as ProfilViewModel.State.Loaded
        assertEquals(demo.picture, loaded.user.picture)

        eventOf(model.logoutEvent) { model.logout() }
        assertFalse("report_${demo.id}" in groups)
        assertFalse(userRepository.isLogged())
    }
}

package fr.velnerel.template.ui.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.GamificationRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.model.MainBackNavigationManager
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.ui.gamification.AchievementStatus
import fr.velnerel.template.ui.gamification.GamificationViewModel
import fr.velnerel.template.ui.user.changedata.ChangeDataViewModel
import fr.velnerel.template.ui.user.changepassword.ChangePasswordViewModel
import fr.velnerel.template.ui.user.deleteAccount.DeleteAccountViewModel
import fr.velnerel.template.ui.user.forgotpassword.ForgotPasswordViewModel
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

/**
 * The user account view models against the stub server, signed in as the seeded account.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class UserAccountViewModelsTest {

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

    @Test
    fun changePasswordNeedsAPasswordThenSendsIt() {
        val model = ChangePasswordViewModel(userRepository, TopAppBarIconManager())

        model.changePassword(" ")
        assertTrue(await(model.formState) { !it.loading }.displayPasswordMandatory)
        assertEquals("demo1234", demo.password)

        eventOf(model.passwordChangedEvent) { model.changePassword("newPassword1") }
        assertEquals("newPassword1", demo.password)
    }

    @Test
    fun changeDataChecksTheFieldsThenUpdatesTheAccount() {
        val model = ChangeDataViewModel(userRepository, TopAppBarIconManager())
        await(model.state) { it is ChangeDataViewModel.State.Loaded }

        model.changeData("Jean", "Dupont", "", "demo@example.org")
        val form = await(model.formState) { !it.loading }
        assertTrue(form.displayUsernameMandatory)
        assertFalse(form.displayEmailMandatory)

        val error = eventOf(model.snackBarState) { model.changeData("Jean", "Dupont", "demo", "not an email") }
        assertEquals(ChangeDataViewModel.SnackBarState.EmailInvalidError, error)

        eventOf(model.dataChangedEvent) { model.changeData("Jean", "Dupont", "demo2", "demo2@example.org") }
        assertEquals(listOf("Jean", "Dupont", "demo2", "demo2@example.org"), demo.run { listOf(firstname, lastname, username, email) })
        assertEquals("Jean", runBlocking { userRepository.getConnectedUser()!!.firstname })
    }

    @Test
    fun forgotPasswordAsksTheMailForTheAddress() {
        val model = ForgotPasswordViewModel(userRepository)

        model.resetPassword("demo@example.org")

        await(model.state) { it == ForgotPasswordViewModel.State.Sent }
        assertEquals(listOf("demo@example.org"), server.passwordResets)
    }

    @Test
    fun deletedAccountIsGoneAndSignedOut() {
        val model = DeleteAccountViewModel(userRepository, TopAppBarIconManager())

        model.deleteAccount()

        await(model.deleteAccountState) { it == DeleteAccountViewModel.DeleteAccountState.Success }
        assertTrue(server.users.isEmpty())
        assertFalse(userRepository.isLogged())
    }

    @Test
    fun gamificationLadderStartsAtTheFirstAchievement() {
        val model = GamificationViewModel(gamificationRepository, MainBackNavigationManager(), TopAppBarIconManager())

        val ladder = (await(model.gamificationState) { it is GamificationViewModel.State.Loaded } as GamificationViewModel.State.Loaded).achievements

        assertEquals(listOf("FIRST_ACHIEVEMENT_ID", "achievement-1", "achievement-2", "achievement-3"), ladder.map { it.achievement.id })
        assertEquals(
            listOf(AchievementStatus.IS_CURRENT, AchievementStatus.IS_NOT_COMPLETED, AchievementStatus.IS_NOT_COMPLETED, AchievementStatus.IS_NOT_COMPLETED),
            ladder.map { it.status }
        )
        // 0 of the 10 points of the next achievement, then the gaps between the next ones
        assertEquals(listOf(10, 20, 30, null), ladder.map { it.pointRemainingUntilNextAchievement })
        assertEquals(0f, ladder.first().percent)
    }
}

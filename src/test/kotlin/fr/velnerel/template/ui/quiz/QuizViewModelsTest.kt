package fr.velnerel.template.ui.quiz

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.GamificationRepository
import fr.velnerel.template.data.repository.QuizRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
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
 * The quiz list and answering a quiz question through the view model, the repositories and the stub server.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class QuizViewModelsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start(0)
    private val db = TemplateDb.databaseBuilder(context).build()
    private val dataStore = OXDataStore(context)
    private lateinit var userRepository: UserRepository
    private lateinit var quizRepository: QuizRepository
    private lateinit var gamificationRepository: GamificationRepository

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
        quizRepository = QuizRepository(loggedApi, api, dataStore, userRepository, db.quizDao())
        gamificationRepository = GamificationRepository(api, loggedApi, dataStore, db.achievementsDao(), db.gamificationDao())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
        server.shutdown()
    }

    private suspend fun QuizQuestionViewModel.answer(quizId: String, vararg answers: String): QuizQuestionViewModel.State.Succeed {
        setQuizId(quizId)
        currentQuestion.filterNotNull().first()
        answerToQuestion(answers.toList())
        return withTimeout(10_000) { quizAnswerState.first { it is QuizQuestionViewModel.State.Succeed } } as QuizQuestionViewModel.State.Succeed
    }

    @Test
    fun `a signed-in user's answer is sent, the result shown, the points counted and the question then read-only`() = runBlocking {
        userRepository.signIn("demo", "demo1234")
        quizRepository.fetchAndGetQuizzes()

        val result = QuizQuestionViewModel(quizRepository, userRepository).answer("quiz-1", "response-1a")

        assertTrue(result.isCorrect)
        assertEquals(listOf("response-1a"), result.correctsAnswers.map { it.id })
        assertEquals(listOf("question-1" to listOf("response-1a")), server.quizResponses.map { it.questionId to it.responseIds })
        gamificationRepository.fetchGamification()
        assertEquals(10, gamificationRepository.watchUserPoints().first())
        // Reopened, the answered question shows its stored answer
        val reopened = QuizQuestionViewModel(quizRepository, userRepository)
        reopened.setQuizId("quiz-1")
        reopened.currentQuestion.filterNotNull().first()
        val restored = withTimeout(10_000) { reopened.quizAnswerState.first { it is QuizQuestionViewModel.State.Succeed } }
        assertEquals(listOf("response-1a"), (restored as QuizQuestionViewModel.State.Succeed).userAnswersIds)
    }

    @Test
    fun `a guest's wrong answer is corrected on the device and nothing is sent`() = runBlocking {
        quizRepository.fetchAndGetQuizzes()

        val result = QuizQuestionViewModel(quizRepository, userRepository).answer("quiz-1", "response-1b")

        assertFalse(result.isCorrect)
        assertEquals(listOf("response-1a"), result.correctsAnswers.map { it.id })
        assertTrue(server.quizResponses.isEmpty())
    }

    @Test
    fun `the quiz list shows the server's quizzes, and an error without the server`() = runBlocking {
        val loaded = withTimeout(10_000) { QuizViewModel(quizRepository).quizState.first { it !is QuizViewModel.QuizState.Loading } }
        assertEquals(listOf("quiz-1", "quiz-2"), (loaded as QuizViewModel.QuizState.QuizLoaded).quizzes.map { it.id }.sorted())

        server.shutdown()
        val failed = withTimeout(30_000) { QuizViewModel(quizRepository).quizState.first { it !is QuizViewModel.QuizState.Loading } }
        assertEquals(QuizViewModel.QuizState.Error, failed)
    }

    @Test
    fun `a failed sending reports a network error and shows no result`() = runBlocking {
        userRepository.signIn("demo", "demo1234")
        quizRepository.fetchAndGetQuizzes()
        val model = QuizQuestionViewModel(quizRepository, userRepository)
        model.setQuizId("quiz-1")
        model.currentQuestion.filterNotNull().first()
        val error = async(start = CoroutineStart.UNDISPATCHED) { model.errorEvent.first() }
        server.shutdown()

        model.answerToQuestion(listOf("response-1a"))

        assertEquals(QuizQuestionViewModel.ErrorEvent.ErrorNetwork, withTimeout(30_000) { error.await() })
        assertEquals(QuizQuestionViewModel.State.Loading, model.quizAnswerState.value)
    }
}

/*
 * Tests the quiz view models without UI, with QuizRepository, GamificationRepository and
 * DataHost's user repository, database and server wired together. answer sets the quiz, waits for
 * its current question, sends the answers, then waits up to 10 seconds for a Succeed state. The
 * tests cover four cases. A signed-in user's answer is posted, counted as points and restored in a
 * new model. A guest's answer is judged with nothing posted. The quiz list loads, then fails
 * without the server. A failed post raises a network error event while the answer state stays
 * Loading.
 */
package fr.velnerel.template.ui.quiz

import fr.velnerel.template.DataHost
import fr.velnerel.template.data.repository.GamificationRepository
import fr.velnerel.template.data.repository.QuizRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The quiz list and answering a quiz question through the view model, the repositories and the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class QuizViewModelsTest {

    @get:Rule
    val data = DataHost()
    private val server = data.server
    private val userRepository = data.userRepository
    private val quizRepository = QuizRepository(data.loggedApi, data.api, data.dataStore, userRepository, data.db.quizDao())
    private val gamificationRepository =
        GamificationRepository(data.api, data.loggedApi, data.dataStore, data.db.achievementsDao(), data.db.gamificationDao())

    private suspend fun QuizQuestionViewModel.answer(quizId: String, vararg answers: String): QuizQuestionViewModel.State.Succeed {
        setQuizId(quizId)
        // Suspends until the model has loaded a question, so answers are only sent once there is a
        // question to answer.
        currentQuestion.filterNotNull().first()
        answerToQuestion(answers.toList())
        // The cast is safe because the predicate only lets Succeed through.
        return withTimeout(10_000) { quizAnswerState.first { it is QuizQuestionViewModel.State.Succeed } } as QuizQuestionViewModel.State.Succeed
    }

    @Test
    fun `a signed-in user's answer is sent, the result shown, the points counted and the question then read-only`() = runBlocking {
        // Signing in is what sends the answer to the server. The guest test, which skips this,
        // expects nothing sent.
        userRepository.signIn("demo", "demo1234")
        // Fetches the quizzes before any model reads quiz-1.
        quizRepository.fetchAndGetQuizzes()

        val result = QuizQuestionViewModel(quizRepository, userRepository).answer("quiz-1", "response-1a")

        assertTrue(result.isCorrect)
        assertEquals(listOf("response-1a"), result.correctsAnswers.map { it.id })
        assertEquals(listOf("question-1" to listOf("response-1a")), server.quizResponses.map { it.questionId to it.responseIds })
        // Points are read after a fresh gamification fetch. The 10 therefore comes from the
        // server's count for the posted answer, not from the quiz model.
        gamificationRepository.fetchGamification()
        assertEquals(10, gamificationRepository.watchUserPoints().first())
        // Reopened, the answered question shows its stored answer
        val reopened = QuizQuestionViewModel(quizRepository, userRepository)
        // A new model on the same quiz is expected to reach Succeed by itself, with the stored
        // answer ids and no answer call.
        reopened.setQuizId("quiz-1")
        reopened.currentQuestion.filterNotNull().first()
        val restored = withTimeout(10_000) { reopened.quizAnswerState.first { it is QuizQuestionViewModel.State.Succeed } }
        assertEquals(listOf("response-1a"), (restored as QuizQuestionViewModel.State.Succeed).userAnswersIds)
    }

    @Test
    fun `a guest's wrong answer is corrected on the device and nothing is sent`() = runBlocking {
        quizRepository.fetchAndGetQuizzes()

        val result = QuizQuestionViewModel(quizRepository, userRepository).answer("quiz-1", "response-1b")

        // response-1b is wrong. correctsAnswers still lists response-1a, the quiz's right answer.
        assertFalse(result.isCorrect)
        assertEquals(listOf("response-1a"), result.correctsAnswers.map { it.id })
        // The guest's answer reached no server, yet the model still produced a result.
        assertTrue(server.quizResponses.isEmpty())
    }

    @Test
    fun `the quiz list shows the server's quizzes, and an error without the server`() = runBlocking {
        // Each QuizViewModel loads on its own. The test waits for the first state past Loading.
        val loaded = withTimeout(10_000) { QuizViewModel(quizRepository).quizState.first { it !is QuizViewModel.QuizState.Loading } }
        // Sorted, so the assertion holds whatever order the quizzes come back in.
        assertEquals(listOf("quiz-1", "quiz-2"), (loaded as QuizViewModel.QuizState.QuizLoaded).quizzes.map { it.id }.sorted())

        server.shutdown()
        // A second model after shutdown must end in Error. The 30-second timeout allows for the
        // failing network call.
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
        // UNDISPATCHED starts collecting errorEvent at once, before the server goes down and the
        // answer is sent, so a single emitted event is not missed.
        val error = async(start = CoroutineStart.UNDISPATCHED) { model.errorEvent.first() }
        server.shutdown()

        model.answerToQuestion(listOf("response-1a"))

        assertEquals(QuizQuestionViewModel.ErrorEvent.ErrorNetwork, withTimeout(30_000) { error.await() })
        // No result is shown: the answer state is still Loading after the error.
        assertEquals(QuizQuestionViewModel.State.Loading, model.quizAnswerState.value)
    }
}

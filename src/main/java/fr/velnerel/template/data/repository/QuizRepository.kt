/*
 * Keeps a local quiz database in step with a remote API and exposes it to callers. Each network
 * call needs the app id from the data store and writes its result through the DAO, so the database
 * is what callers read and observe.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.db.dao.QuizDao
import fr.velnerel.template.data.ext.vo.isAValidQuiz
import fr.velnerel.template.data.ext.vo.isMapQuiz
import fr.velnerel.template.data.ext.vo.toDetaillable
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.rest.OXLoggedApi
import fr.velnerel.template.data.rest.model.post.PostQuizResponse
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.QuizWithQuestions
import fr.velnerel.template.data.vo.quiz.QuizDetaillable

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class QuizRepository @Inject constructor(
    private val oxLoggedApi: OXLoggedApi,
    private val oxApi: OXApi,
    private val dataStore: OXDataStore,
    private val userRepository: UserRepository,
    private val quizDao: QuizDao,
) {
    // Fetches the quizzes from the API, stores them, then returns the valid ones from the database
    suspend fun fetchAndGetQuizzes(): List<QuizWithQuestions> =
        dataStore.appId()?.let {
            // Without a stored app id nothing is fetched and an empty list is returned; anonymous
            // users go through the unauthenticated API.
            val quizzesRest = if (!userRepository.isLogged()) {
                oxApi.getQuizzes(it)
            } else {
                oxLoggedApi.getQuizzes(it)
            }
            quizDao.insertRestQuizzes(quizzesRest)
            // The first emission after the insert gives the database state, so the result holds
            // stored rows, not the raw response.
            quizDao.watchQuizzes().first().filter { quiz -> quiz.isAValidQuiz() }
        } ?: emptyList()

    /**
     * Without a stored app id, this call does nothing.
     */
    suspend fun answerToQuestion(quizId: String, questionId: String, answerIds: List<String>) {
        dataStore.appId()?.let {
            val quizToSend = listOf(PostQuizResponse(questionId, answerIds))
            val quizResponse = oxLoggedApi.postQuizResponses(it, quizId, quizToSend)
            // Stores the returned quiz, so collectors of the DAO flows get the update.
            quizDao.insertRestQuiz(quizResponse)
        }
    }

    fun watchQuizWithId(quizId: String): Flow<QuizWithQuestions?> =
        quizDao.watchQuiz(quizId).distinctUntilChanged()

    /**
     * Only quizzes passing isMapQuiz are emitted, converted with toDetaillable.
     */
    fun watchQuizzesForMap(): Flow<List<QuizDetaillable>> = quizDao.watchQuizzes()
        .distinctUntilChanged()
        .map { quizzes -> quizzes.filter { it.isMapQuiz() }.map { it.toDetaillable() } }
}

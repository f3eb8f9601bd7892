/*
 * Drives one quiz screen: it holds the selected quiz id and question index as state flows, loads
 * the current quiz and question from the repository, and checks submitted answers against each
 * question's valid responses. setQuizId must run first, because answerToQuestion stops on a null
 * id and the loaded flows emit null without one. Results go to quizAnswerState as None, Loading or
 * Succeed, and failures go to errorEvent.
 */
package fr.velnerel.template.ui.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import fr.velnerel.template.data.repository.QuizRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.vo.QuizQuestionWithResponses
import fr.velnerel.template.data.vo.QuizResponse
import fr.velnerel.template.data.vo.QuizWithQuestions

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

import timber.log.Timber

class QuizQuestionViewModel @Inject constructor(
    private val quizRepository: QuizRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    sealed interface ErrorEvent {
        object ErrorNetwork : ErrorEvent
        object Error : ErrorEvent
    }

    interface State {
        object None : State
        object Loading : State
        class Succeed(val isCorrect: Boolean, val correctsAnswers: List<QuizResponse>, val userAnswersIds: List<String>) : State
    }

    class CurrentQuestion(
        val quizQuestionWithResponses: QuizQuestionWithResponses?,
        val index: Int,
    )

    // METHOD
    fun answerToQuestion(answersIds: List<String>) = viewModelScope.launch {
        /**
         * Loading is emitted before the checks, so an early return leaves the state at Loading
         * while errorEvent reports the failure.
         */
        quizAnswerState.emit(State.Loading)

        // Check quizID
        val quizId = quizID.value
        if (quizId == null) {
            errorEvent.emit(ErrorEvent.Error)
            return@launch
        }

        // Check question
        val question = currentQuestion.firstOrNull()?.quizQuestionWithResponses
        if (question == null) {
            errorEvent.emit(ErrorEvent.Error)
            return@launch
        }

        val validResponses = question.responses?.filter { it.isValid == true }
        val correctResponses = validResponses?.map { it.id }
        /**
         * Compares ids as sets, so the order of the picks does not matter, but any extra or
         * missing id counts as wrong. If responses is null, correctResponses is null and never
         * equals a set, so isCorrect is false.
         */
        val isCorrect = correctResponses?.toSet() == answersIds.toSet()
        /**
         * Guests get the locally computed result, while logged-in users have the answer sent to
         * the repository before Succeed is emitted.
         */
        if (userRepository.isLogged().not()) {
            quizAnswerState.emit(
                State.Succeed(
                    isCorrect = isCorrect,
                    correctsAnswers = validResponses ?: emptyList(),
                    userAnswersIds = answersIds,
                ),
            )
            return@launch
        }

        // API request
        try {
            quizRepository.answerToQuestion(
                quizId = quizId,
                questionId = question.question.id,
                answerIds = answersIds,
            )
            quizAnswerState.emit(
                State.Succeed(
                    isCorrect = isCorrect,
                    correctsAnswers = validResponses ?: emptyList(),
                    userAnswersIds = answersIds,
                ),
            )
        } catch (cancellationException: CancellationException) {
            // Rethrown so that coroutine cancellation is not caught by the generic handler below
            // and reported as a network error.
            throw cancellationException
        } catch (e: Exception) {
            Timber.e(e)
            errorEvent.emit(ErrorEvent.ErrorNetwork)
        }
    }

    fun onClickNext() = viewModelScope.launch {
        val quizWithQuestions = currentQuiz.firstOrNull() ?: return@launch
        val currentQuestionIndex = quizCurrentQuestionIndex.firstOrNull() ?: return@launch

        val questions = quizWithQuestions.questions ?: emptyList()
        if (questions.isEmpty()) {
            errorEvent.emit(ErrorEvent.Error)
            return@launch
        }

        // Stops on the last question. With 3 questions and index 2, 2 >= 2 returns; with index 1
        // the index becomes 2.
        if (currentQuestionIndex >= questions.size - 1) {
            return@launch
        }

        quizCurrentQuestionIndex.emit(currentQuestionIndex + 1)
        // Clears the previous answer; the combine in currentQuestion may then restore Succeed if
        // the new question was already answered.
        quizAnswerState.emit(State.None)
    }

    fun setQuizId(quizId: String?) = viewModelScope.launch {
        quizAnswerState.emit(State.None)
        // A state flow ignores an equal value, so setting the same id again triggers no refetch,
        // but the index still returns to 0.
        quizID.emit(quizId)
        quizCurrentQuestionIndex.emit(0)
    }

    private val quizID = MutableStateFlow<String?>(null)
    val quizAnswerState = MutableStateFlow<State>(State.None)
    /**
     * Cold flow, so isLogged is called again for each collector.
     */
    val isConnected = flow { emit(userRepository.isLogged()) }

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit suspends
     * until the current collectors take it.
     */
    val errorEvent = MutableSharedFlow<ErrorEvent>()

    @OptIn(ExperimentalCoroutinesApi::class)
    val currentQuiz: Flow<QuizWithQuestions?> by lazy {
        // transformLatest cancels a fetch still running for an earlier id. Only the first value of
        // watchQuizWithId is used, so later repository changes are not followed, and a null id
        // emits null.
        quizID.transformLatest { quizId ->
            val currentQuiz = quizId?.let { quizRepository.watchQuizWithId(quizId = it).firstOrNull() }
            currentQuiz?.let { updateCurrentQuestion(quizWithQuestion = it, index = quizCurrentQuestionIndex.first()) }

            emit(currentQuiz)
        }
    }

    private val quizCurrentQuestionIndex = MutableStateFlow(0)

    val currentQuestion: Flow<CurrentQuestion?> by lazy {
        // Re-emits whenever the quiz or the index changes. getOrNull gives a null question for an
        // index past the end instead of throwing.
        currentQuiz.combine(quizCurrentQuestionIndex) { quizWithQuestions, index ->
            quizWithQuestions?.let {
                // Runs as a side effect on every emission and launches a restore of the answer
                // state.
                updateCurrentQuestion(quizWithQuestion = it, index = index)
                CurrentQuestion(
                    quizQuestionWithResponses = it.questions?.getOrNull(index),
                    index = index,
                )
            }
        }
    }

    // Restores the answer state when the question was already answered by the user
    private fun updateCurrentQuestion(quizWithQuestion: QuizWithQuestions, index: Int) = viewModelScope.launch {
        val question = quizWithQuestion.questions?.getOrNull(index) ?: return@launch
        val userResponseIds = question.question.userResponseIds
        // A null or empty list means the question is unanswered, so the state is left unchanged.
        if (!userResponseIds.isNullOrEmpty()) {
            val validResponses = question.responses?.filter { it.isValid == true }
            val correctResponses = validResponses?.map { it.id }
            // Compares ordered lists, unlike the set check in answerToQuestion, so the same ids in
            // a different order give false.
            val isCorrect = correctResponses == userResponseIds
            quizAnswerState.emit(
                State.Succeed(
                    isCorrect = isCorrect,
                    correctsAnswers = validResponses ?: emptyList(),
                    userAnswersIds = userResponseIds,
                ),
            )
        }
    }
}

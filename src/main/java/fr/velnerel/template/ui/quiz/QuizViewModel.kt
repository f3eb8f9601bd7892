/*
 * Fetches the quizzes from the repository, maps each one to its detail form and publishes the
 * progress as a state flow: Loading first, then QuizLoaded with the list, or Error if the fetch
 * throws.
 */
package fr.velnerel.template.ui.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.data.ext.vo.toDetaillable
import fr.velnerel.template.data.repository.QuizRepository
import fr.velnerel.template.data.vo.quiz.QuizDetaillable
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import java.util.concurrent.CancellationException

@HiltViewModel
class QuizViewModel @Inject constructor(
    private val quizRepository: QuizRepository,
) : ViewModel() {

    sealed interface QuizState {
        object Loading : QuizState
        object Error : QuizState
        class QuizLoaded(val quizzes: List<QuizDetaillable>) : QuizState
    }

    /**
     * Built lazily, so nothing is fetched until this property is first read. WhileSubscribed()
     * cancels the fetch when the last collector leaves and restarts it, emitting Loading first,
     * when the next collector arrives.
     */
    val quizState: StateFlow<QuizState> by lazy {
        flow<QuizState> {
            emit(QuizState.Loading)
            try {
                val quizzes = quizRepository.fetchAndGetQuizzes().map { it.toDetaillable() }
                emit(QuizState.QuizLoaded(quizzes))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                emit(QuizState.Error)
            }
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = QuizState.Loading
            )
    }
}

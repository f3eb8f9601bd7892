/*
 * Drives the news screen by exposing repository news and types as state flows, alongside a load
 * state and a refreshing flag. On creation it runs one refresh, which asks both repositories to
 * fetch, then moves the state from Loading to Loaded unless that refresh set an Error. The list
 * flows collect their repository sources only while subscribed and start as empty lists.
 */
package fr.velnerel.template.ui.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.data.repository.NewsRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.platinium.PlatiniumManager
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class NewsScreenViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    private val typeRepository: TypeRepository,
    val platiniumManager: PlatiniumManager
) : ViewModel() {

    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state: StateFlow<State> by lazy { _state.asStateFlow() }

    /**
     * Created on first access, so the repository watch starts only when the screen reads this
     * property.
     */
    val newsFlow: StateFlow<List<NewsWithDetails>> by lazy {
        newsRepository.watchNews().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    }

    val typesFlow: StateFlow<List<Type>> by lazy {
        typeRepository.watchTypes().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    }

    /**
     * Set true at the start of refresh and back to false once it ends normally or after a handled
     * error.
     */
    val isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // Fetch news and types
            refresh()

            // Update the state to loaded unless the refresh reported an error
            if (_state.value !is State.Error) {
                _state.emit(State.Loaded)
            }
        }
    }

    suspend fun refresh() {
        isRefreshing.value = true

        // Types are fetched only if the news fetch did not throw.
        try {
            // Request news
            newsRepository.fetchNews()

            // Request types
            typeRepository.fetchTypes()
        } catch (exception: CancellationException) {
            // Rethrown so that cancelling the coroutine is not reported as an error state.
            throw exception
        } catch (exception: Exception) {
            Timber.e(exception)

            // A timeout or an unknown host maps to NetworkIssue; every other exception maps to
            // OtherIssue.
            if (exception is SocketTimeoutException || exception is UnknownHostException) {
                _state.emit(State.Error(ErrorEvent.NetworkIssue))
            } else {
                _state.emit(State.Error(ErrorEvent.OtherIssue))
            }
        }

        isRefreshing.value = false
    }

    /**
     * Not sealed, so a when over State needs an else branch.
     */
    interface State {
        object Loading : State
        object Loaded : State
        data class Error(val errorEvent: ErrorEvent) : State
    }

    sealed interface ErrorEvent {
        object NetworkIssue : ErrorEvent
        object OtherIssue : ErrorEvent
    }
}

/*
 * Loads the user's road books, splits them by date into past, ongoing and upcoming trips, and
 * exposes the result as a StateFlow of RoadBookListState. A load runs when roadBooks is first
 * collected, whenever the connected user emits, and on refreshRoadBooks. flatMapLatest cancels a
 * load still running when a new trigger arrives. A failed fetch is logged, signalled on errorEvent
 * and answered with the stored list.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.data.NotLoggedException
import fr.velnerel.template.data.repository.RoadBookRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.model.TopAppBarIcon
import fr.velnerel.template.model.TopAppBarIconManager
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class RoadBookListViewModel @Inject constructor(
    private val topAppBarIconManager: TopAppBarIconManager,
    private val roadBookRepository: RoadBookRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * In this class only the roadBooks pipeline writes it, so it stays false until roadBooks is
     * collected.
     */
    val isRefreshing = MutableStateFlow(false)

    // Triggers a refresh each time the connected user emits
    private val refreshEvent by lazy {
        // With no replay or buffer, an emission made while nothing collects is dropped, so
        // refreshRoadBooks has no effect while roadBooks has no collector.
        val refreshEvent = MutableSharedFlow<Unit>()

        // Because of the lazy init, this watcher starts on first access to refreshEvent and then
        // runs for the ViewModel's life, whether or not roadBooks has subscribers.
        viewModelScope.launch {
            userRepository.watchConnectedUser().collect {
                refreshEvent.emit(Unit)
            }
        }

        return@lazy refreshEvent
    }

    val errorEvent = MutableSharedFlow<String?>()

    /**
     * onStart gives the first trigger, so the list loads on subscription. WhileSubscribed with no
     * timeout stops the pipeline when the last collector leaves and runs onStart again, with a
     * fresh fetch, when one returns. Loading is only the initial value; later loads keep the
     * previous state and show progress through isRefreshing.
     */
    val roadBooks by lazy {
        refreshEvent
            .onStart { emit(Unit) }
            .flatMapLatest {
                return@flatMapLatest flow {
                    try {
                        isRefreshing.value = true
                        try {
                            roadBookRepository.fetchRoadBooks()

                            // The success path and the fallback both read the lists from
                            // getRoadBooks, not from the fetch result.
                            val roadBooks = getSortRoadBooks(roadBookRepository.getRoadBooks())

                            if (roadBooks.oldRoadBooks.isEmpty() && roadBooks.futuresRoadBooks.isEmpty() && roadBooks.currentRoadBooks.isEmpty()) {
                                emit(RoadBookListState.Empty)
                            } else {
                                emit(
                                    RoadBookListState.Success(
                                        oldRoadBooks = roadBooks.oldRoadBooks,
                                        currentRoadBooks = roadBooks.currentRoadBooks,
                                        futuresRoadBooks = roadBooks.futuresRoadBooks
                                    )
                                )
                            }
                        } catch (e: NotLoggedException) {
                            emit(RoadBookListState.NotLogged)
                        } catch (c: CancellationException) {
                            // Rethrown so that cancellation by flatMapLatest or the scope is not
                            // handled as a fetch failure.
                            throw c
                        } catch (e: Exception) {
                            Timber.e(e)
                            // The null carries no message; it only signals that the fetch failed.
                            errorEvent.emit(null)

                            // Fall back to the road books already stored locally
                            val roadBooks = getSortRoadBooks(roadBookRepository.getRoadBooks())

                            if (roadBooks.oldRoadBooks.isEmpty() && roadBooks.futuresRoadBooks.isEmpty() && roadBooks.currentRoadBooks.isEmpty()) {
                                emit(RoadBookListState.Empty)
                            } else {
                                emit(
                                    RoadBookListState.Success(
                                        oldRoadBooks = roadBooks.oldRoadBooks,
                                        currentRoadBooks = roadBooks.currentRoadBooks,
                                        futuresRoadBooks = roadBooks.futuresRoadBooks
                                    )
                                )
                            }
                        }
                    } finally {
                        // This runs on success, failure and cancellation alike, so a load
                        // interrupted by a newer trigger still clears the flag.
                        isRefreshing.value = false
                    }
                }
            }.stateIn(this.viewModelScope, SharingStarted.WhileSubscribed(), RoadBookListState.Loading)
    }

    private fun getSortRoadBooks(list: List<RoadBook>): RoadBooksSorted {
        // Taken once so all three filters compare against the same instant. A null date counts as
        // 0, the epoch, which is always in the past.
        val currentDate = Date()
        // Example with now = 1000 ms: start 500 and end 800 is old, start 500 and end 2000 is
        // current, and start 1500 is future whatever its end. A start or end exactly equal to now
        // fails every strict before/after test and lands in no list.
        val old = list.filter {
            (Date(it.endDate ?: 0).before(currentDate)) && (Date(
                it.startDate ?: 0
            ).before(currentDate))
        }

        val current = list.filter {
            (Date(it.startDate ?: 0).before(currentDate)) && (Date(
                it.endDate ?: 0
            ).after(currentDate))
        }

        val future = list.filter { Date(it.startDate ?: 0).after(currentDate) }

        return RoadBooksSorted(
            old, current, future
        )
    }

    private class RoadBooksSorted(
        val oldRoadBooks: List<RoadBook>,
        val currentRoadBooks: List<RoadBook>,
        val futuresRoadBooks: List<RoadBook>
    )

    fun updateIcons(icons: List<TopAppBarIcon>) = viewModelScope.launch {
        topAppBarIconManager.changeIcons(icons)
    }

    /**
     * First access here also creates refreshEvent and starts the user watcher.
     */
    fun refreshRoadBooks() = viewModelScope.launch {
        refreshEvent.emit(Unit)
    }

    sealed interface RoadBookListState {
        object Empty : RoadBookListState

        object NotLogged : RoadBookListState

        object Loading : RoadBookListState

        data class Success(
            val oldRoadBooks: List<RoadBook>,
            val currentRoadBooks: List<RoadBook>,
            val futuresRoadBooks: List<RoadBook>,
        ) : RoadBookListState
    }
}

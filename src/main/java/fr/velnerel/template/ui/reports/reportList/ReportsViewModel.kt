/*
 * Exposes the report list screen as a state flow that reloads on each trigger: the first
 * subscription, a manual refresh, or any value from the connected-user watch. Each trigger fetches
 * subjects and reports, then reads the stored reports and emits a loaded, not-logged or error
 * state. transformLatest cancels a running load when a newer trigger arrives. isRefreshing is true
 * while a load runs.
 */
package fr.velnerel.template.ui.reports.reportList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.NotLoggedException
import fr.velnerel.template.data.repository.ReportsRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject
import fr.velnerel.template.model.MainBackNavigationManager
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.platinium.PlatiniumManager
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class ReportsViewModel @Inject constructor(
    val topAppBarIconManager: TopAppBarIconManager,
    private val reportsRepository: ReportsRepository,
    val platiniumManager: PlatiniumManager,
    val mainBackNavigationManager: MainBackNavigationManager,
    private val userRepository: UserRepository,
    private val authManager: AuthManager,
) :
    ViewModel() {

    /**
     * OnLoading is only the initial value; later reloads keep the previous state and show progress
     * through isRefreshing instead.
     */
    sealed interface State {
        object OnLoading : State
        object NotLogged : State
        object Error : State
        class OnLoaded(val reportWithDetailsAndSubject: List<ReportWithDetailsAndSubject>) :
            State
    }

    /**
     * Being lazy, this is built on first access, after construction has set isRefreshing.
     */
    val reportsScreenState: StateFlow<State> by lazy {
        refreshEvent.onStart { emit(Unit) }
            .transformLatest {
                emitAll(
                    flow {
                        isRefreshing.value = true
                        try {
                            reportsRepository.fetchReportsSubjects()
                            // getReports runs only after both fetches succeed, so any fetch
                            // failure skips OnLoaded.
                            reportsRepository.fetchReports()

                            reportsRepository.getReports().apply {
                                emit(
                                    State.OnLoaded(this)
                                )
                            }
                        } catch (t: NotLoggedException) {
                            emit(State.NotLogged)
                        } catch (t: CancellationException) {
                            // Rethrown so that cancellation by transformLatest or stateIn is not
                            // caught below and turned into Error.
                            throw t
                        } catch (t: Exception) {
                            Timber.e(t)
                            emit(State.Error)
                        } finally {
                            // Runs even when a newer trigger cancels this load, so the indicator
                            // is never left on.
                            isRefreshing.value = false
                        }
                    }
                )
            }
            .stateIn(
                viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = State.OnLoading
            )
    }

    val isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Every change of the connected user triggers a refresh
    private val refreshEvent: MutableSharedFlow<Unit> by lazy {
        // Without replay or buffer, an emit with no collector is dropped. The user watch runs in
        // viewModelScope for the ViewModel's life.
        MutableSharedFlow<Unit>().also { refreshFlow ->
            viewModelScope.launch {
                userRepository
                    .watchConnectedUser()
                    .collect {
                        refreshFlow.emit(Unit)
                    }
            }
        }
    }

    fun refreshReports() = viewModelScope.launch { refreshEvent.emit(Unit) }

    fun isLogged(): Boolean {
        return authManager.isLogged()
    }
}

/*
 * Loads one report for the route's reportId and posts new messages on it. reportScreenState
 * fetches the report, then follows its database copy, moving from OnLoading to OnLoaded or Error.
 * postMessage sends the text with the picture in file and reports the outcome once on
 * reportDetailEvent. The screen must set file before calling postMessage for the picture to go
 * along.
 */
package fr.velnerel.template.ui.reports.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.data.repository.ReportsRepository
import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject
import fr.velnerel.template.model.TopAppBarIconManager
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ReportDetailViewModel @Inject constructor(
    val topAppBarIconManager: TopAppBarIconManager,
    savedStateHandle: SavedStateHandle,
    private val reportsRepository: ReportsRepository
) : ViewModel() {

    sealed interface State {
        object OnLoading : State
        object Error : State
        class OnLoaded(val reportWithDetailsAndSubject: ReportWithDetailsAndSubject) : State
    }

    sealed interface ReportDetailEvent {
        object SuccessPost : ReportDetailEvent
        object ErrorPost : ReportDetailEvent
    }

    /**
     * The argument of the detail route ("detail_report_route/{reportId}", ReportHost's detailReportId).
     */
    val reportId: String = checkNotNull(savedStateHandle["reportId"])

    /**
     * No replay or buffer: an event emitted while nothing collects is dropped.
     */
    private val _reportDetailEvent: MutableSharedFlow<ReportDetailEvent> = MutableSharedFlow()
    val reportDetailEvent: SharedFlow<ReportDetailEvent> = _reportDetailEvent

    /**
     * The report is fetched from the server once, then watched in the database, so a posted message
     * shows as soon as it is stored.
     */
    val reportScreenState: StateFlow<State> by lazy {
        // The flow starts with the first collector. With WhileSubscribed() and no timeout it stops
        // as soon as the last collector leaves. A new collector runs it again and fetches once
        // more, while the last state stays visible.
        flow {
            try {
                reportsRepository.fetchReport(reportId)
                emitAll(reportsRepository.watchReport(reportId).filterNotNull().map { State.OnLoaded(it) })
            } catch (t: CancellationException) {
                throw t
            } catch (t: Exception) {
                Timber.e(t)
                // A failing fetch or watch ends the flow in Error, and the state stays there until
                // the flow is restarted.
                emit(State.Error)
            }
        }.stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = State.OnLoading
        )
    }

    /**
     * The picture to send with the next message, set from outside.
     */
    var file: File? = null

    fun postMessage(message: String): Job = viewModelScope.launch {
        try {
            reportsRepository.postReportItem(reportId = reportId, response = message, photoFile = file)
            // file is cleared only after a successful post and before the event is sent, so the
            // next message starts without a picture.
            file = null
            _reportDetailEvent.emit(ReportDetailEvent.SuccessPost)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _reportDetailEvent.emit(ReportDetailEvent.ErrorPost)
            Timber.e(e)
        }
    }
}

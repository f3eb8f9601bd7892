/*
 * Runs the create-report form: it checks the title and description, posts the report through the
 * repository, and reports the outcome. Validation flags go to the state flow for the form to
 * render. Success or failure is emitted once on the event flow. The location, address and the
 * `file` property are passed along with the post, so `file` must be set before postReport is
 * called.
 */
package fr.velnerel.template.ui.reports.createReportScreen

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.repository.ReportsRepository
import fr.velnerel.template.data.vo.ReportSubject
import fr.velnerel.template.model.TopAppBarIconManager
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CreateReportViewModel @Inject constructor(
    private val reportsRepository: ReportsRepository,
    val topAppBarIconManager: TopAppBarIconManager
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until active collectors take it.
     */
    private val _reportScreenEvent: MutableSharedFlow<CreateReportEvent> = MutableSharedFlow()
    val reportScreenEvent: SharedFlow<CreateReportEvent> = _reportScreenEvent

    /**
     * Starts with no error flags, so the form shows no errors before the first submit.
     */
    private val _reportScreenState: MutableStateFlow<State> = MutableStateFlow(State.Screen(isInvalidTitle = false, isInvalidDescription = false))
    val reportScreenState: StateFlow<State> = _reportScreenState

    val reportSubjects: Flow<List<ReportSubject>> = reportsRepository.watchReportSubjects()

    var currentPhotoPath: String = ""
    var file: File? = null

    sealed interface CreateReportEvent {
        object SuccessPost : CreateReportEvent
        object ErrorPost : CreateReportEvent
    }

    sealed interface State {
        class Screen(val isInvalidTitle: Boolean, val isInvalidDescription: Boolean) : State
    }

    /**
     * Runs in viewModelScope and returns its Job. A blank title or description stops before the
     * repository is called. For example, title "Pothole" with description " " gives isInvalidTitle
     * false and isInvalidDescription true, and nothing is posted.
     */
    fun postReport(
        title: String,
        subjectId: String,
        description: String,
        location: Location?,
        address: String? = null
    ): Job = viewModelScope.launch {
        try {
            val isTitleValidate = title.isNotBlank()
            val isDescriptionValidate = description.isBlank()
            if (title.isBlank() || description.isBlank()) {
                _reportScreenState.value = State.Screen(isInvalidTitle = !isTitleValidate, isInvalidDescription = isDescriptionValidate)
                return@launch
            } else {
                // Valid input clears any error flags left from an earlier failed submit.
                _reportScreenState.value = State.Screen(isInvalidTitle = !isTitleValidate, isInvalidDescription = isDescriptionValidate)
            }
            // A null location passes null latitude and longitude, and a null `file` passes a null
            // photoFile.
            reportsRepository.postReport(
                title = title,
                subjectId = subjectId,
                description = description,
                latitude = location?.latitude,
                longitude = location?.longitude,
                address = address,
                photoFile = file
            )
            _reportScreenEvent.emit(CreateReportEvent.SuccessPost)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling viewModelScope ends the coroutine instead of being
            // reported as ErrorPost.
            throw e
        } catch (e: Exception) {
            _reportScreenEvent.emit(CreateReportEvent.ErrorPost)
            Timber.e(e)
        }
    }
}

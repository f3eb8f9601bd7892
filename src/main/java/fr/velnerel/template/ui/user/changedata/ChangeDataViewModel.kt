/*
 * Loads the connected user for a profile-editing screen, then validates and submits changes to the
 * name, username and email. Collecting state fetches the user once, and again on each retry, and
 * caches it in a private field. changeData only acts once that field holds a user, so state must
 * be collected first. Form progress is published through formState, while one-off outcomes go
 * through the data-changed and snackbar shared flows.
 */
package fr.velnerel.template.ui.user.changedata

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.vo.User
import fr.velnerel.template.model.TopAppBarIconManager
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ChangeDataViewModel @Inject constructor(
    private val userRepository: UserRepository,
    val topAppBarIconManager: TopAppBarIconManager
) : ViewModel() {

    /**
     * Written by the state loader, and null until a load returns a user; changeData does nothing
     * while it is null.
     */
    private var user: User? = null

    interface State {

        object Loading : State
        class Loaded(val user: User) : State
        object Error : State
    }

    data class FormState(
        val loading: Boolean = false,
        val displayUsernameMandatory: Boolean = false,
        val displayEmailMandatory: Boolean = false)

    interface SnackBarState {

        object NetworkError : SnackBarState
        object EmailInvalidError : SnackBarState
    }

    /**
     * Has no replay, so a retry emitted while nobody collects state is dropped.
     */
    private val onUserRetryEvents = MutableSharedFlow<Unit>()
    private val _dataChangedEvent = MutableSharedFlow<Unit>()
    private val _formState = MutableStateFlow(FormState())

    @OptIn(ExperimentalCoroutinesApi::class)
    val state: StateFlow<State> by lazy {
        // onStart triggers the first load without a retry, and transformLatest cancels a load
        // still running when a retry arrives. WhileSubscribed stops loading once no one collects.
        onUserRetryEvents.onStart { emit(Unit) }.transformLatest {
            try {
                user = userRepository.getConnectedUser()
                if (user != null) {
                    emit(State.Loaded(user!!))
                } else {
                    emit(State.Error)
                }
            } catch (e: Exception) {
                Timber.e(e)
                emit(State.Error)
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = State.Loading
        )
    }

    val dataChangedEvent: SharedFlow<Unit>
        get() = _dataChangedEvent

    val formState: StateFlow<FormState>
        get() = _formState

    fun retry() = viewModelScope.launch {
        onUserRetryEvents.emit(Unit)
    }

    /**
     * Has no replay, so a snackbar event raised with no active collector is lost.
     */
    private val _snackBarState = MutableSharedFlow<SnackBarState>()

    val snackBarState: SharedFlow<SnackBarState>
        get() = _snackBarState

    fun changeData(firstname: String, lastname: String, username: String, email: String) = viewModelScope.launch {
        // Puts the form into its loading state while validation and the repository call run.
        _formState.emit(FormState(loading = true))

        if (user != null) {
            if (username.isNotBlank() && email.isNotBlank()) {
                val emailPattern = Patterns.EMAIL_ADDRESS
                // matches requires the whole string to fit EMAIL_ADDRESS, not just part of it.
                if (email.matches(emailPattern.toRegex())) {
                    try {
                        userRepository.changeData(firstName = firstname, lastName = lastname, username = username, email = email)
                        _formState.emit(FormState())
                        _dataChangedEvent.emit(Unit)
                    } catch (e: Exception) {
                        Timber.e(e)
                        // Any exception from the repository is reported to the user as
                        // NetworkError.
                        _snackBarState.emit(SnackBarState.NetworkError)
                        _formState.emit(FormState())
                    }
                } else {
                    _snackBarState.emit(SnackBarState.EmailInvalidError)
                    _formState.emit(FormState())
                }
            } else {
                _formState.emit(FormState(
                    loading = false,
                    displayUsernameMandatory = username.isBlank(),
                    displayEmailMandatory = email.isBlank()))
            }
        }
    }
}

/*
 * Runs a password change and reports its outcome to the screen. changePassword sets formState to
 * loading, turns a blank password into the mandatory flag, and otherwise calls the repository. On
 * success it resets the form and then emits passwordChangedEvent; on any exception it logs, emits
 * NetworkError and resets the form. Both event flows have no replay or buffer, so events only
 * reach collectors that are already subscribed.
 */
package fr.velnerel.template.ui.user.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.model.TopAppBarIconManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val userRepository: UserRepository,
    val topAppBarIconManager: TopAppBarIconManager
) : ViewModel() {

    /**
     * Every update replaces the whole value, so setting loading also clears
     * displayPasswordMandatory.
     */
    data class FormState(
        val loading: Boolean = false,
        val displayPasswordMandatory: Boolean = false)

    interface SnackBarState {

        object NetworkError : SnackBarState
    }

    /**
     * Default MutableSharedFlow: with no subscriber, emit returns at once and the event is lost.
     */
    private val _passwordChangedEvent = MutableSharedFlow<Unit>()
    private val _formState = MutableStateFlow(FormState())
    private val _snackBarState = MutableSharedFlow<SnackBarState>()

    val passwordChangedEvent: SharedFlow<Unit>
        get() = _passwordChangedEvent

    val formState: StateFlow<FormState>
        get() = _formState

    val snackBarState: SharedFlow<SnackBarState>
        get() = _snackBarState

    /**
     * Each call starts a new coroutine and returns its Job; nothing stops two calls from running
     * at once.
     */
    fun changePassword(password: String) = viewModelScope.launch {
        // Clears displayPasswordMandatory too, so an earlier mandatory message disappears while
        // the request runs.
        _formState.emit(FormState(loading = true))

        if (password.isNotBlank()) {
            try {
                userRepository.changePassword(password)
                // Reset before the event, so loading has ended when the screen reacts to success.
                _formState.emit(FormState())
                _passwordChangedEvent.emit(Unit)
            } catch (e: Exception) {
                Timber.e(e)
                // Every exception from the repository ends up here and is reported as a network
                // error, whatever its cause.
                _snackBarState.emit(SnackBarState.NetworkError)
                _formState.emit(FormState())
            }
        } else {
            // Covers empty and whitespace-only input, such as "   "; the repository is not called.
            _formState.emit(FormState(loading = false, displayPasswordMandatory = true))
        }
    }
}

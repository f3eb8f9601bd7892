/*
 * Drives account registration: register checks the mandatory fields and the email format, calls
 * the repository, and on success adds a notification group before moving the screen to Registered.
 * Screen state goes through a StateFlow, and one-shot errors go through a separate SharedFlow.
 * Each call first emits a loading Register state, then one final state.
 */
package fr.velnerel.template.ui.user.register

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.ext.value
import fr.velnerel.template.platinium.NotificationGroup
import fr.velnerel.template.platinium.PlatiniumManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

class RegisterViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val platiniumManager: PlatiniumManager,
) : ViewModel() {

    sealed interface State {
        /**
         * The form state: each flag marks a mandatory field that was blank, and all defaults give
         * the idle form.
         */
        data class Register(
            val loading: Boolean = false,
            val displayUsernameMandatory: Boolean = false,
            val displayEmailMandatory: Boolean = false,
            val displayPasswordMandatory: Boolean = false
        ) : State

        object Registered : State
    }

    sealed interface SnackBarState {
        object EmailInvalidError : SnackBarState
        object NetworkError : SnackBarState
        object ConflictError : SnackBarState
    }

    // UiState
    private val _state = MutableStateFlow<State>(State.Register())
    val state: StateFlow<State> get() = _state

    /**
     * With default settings this flow has no replay, so an error emitted while nothing collects is
     * dropped.
     */
    private val _snackBarState = MutableSharedFlow<SnackBarState>()
    val snackBarState: SharedFlow<SnackBarState> get() = _snackBarState

    /**
     * Account creation
     * Nickname, email and password are mandatory
     * Flag the blank mandatory fields in the state
     * Send an error if the email is invalid, on conflict or on network failure
     * Join the report notification group if createAccount succeeds
     */
    fun register(
        firstname: String,
        lastName: String,
        nickname: String,
        email: String,
        password: String
    ): Job = viewModelScope.launch {
        _state.emit(State.Register(loading = true))
        // Only nickname, email and password are checked; the name fields may be empty. For
        // example, a nickname of "  " with a filled email and password flags only the username.
        if (nickname.isBlank() || email.isBlank() || password.isBlank()) {
            _state.emit(
                State.Register(
                    displayUsernameMandatory = nickname.isBlank(),
                    displayEmailMandatory = email.isBlank(),
                    displayPasswordMandatory = password.isBlank()
                )
            )
        } else {
            if (!Patterns.EMAIL_ADDRESS.toRegex().matches(email)) {
                _snackBarState.emit(SnackBarState.EmailInvalidError)
                // Emitting a default Register clears the loading flag after the snackbar event.
                _state.emit(State.Register())
            } else {
                try {
                    val createAccount =
                        userRepository.createAccount(nickname, email, password, lastName, firstname)
                    // The group name is the REPORT value, an underscore, then the account id; a
                    // null result puts the text null in place of the id.
                    val groupName = "${NotificationGroup.REPORT.value}_${createAccount?.id}"
                    // The group is added only if the manager is initialized; registration still
                    // succeeds otherwise.
                    if (platiniumManager.isInitialized) {
                        platiniumManager.addGroup(groupName)
                    }
                    _state.emit(State.Registered)
                } catch (e: HttpException) {
                    Timber.e(e)
                    // HTTP 409 maps to ConflictError, and every other HTTP code maps to
                    // NetworkError.
                    if (e.code() == 409) {
                        _snackBarState.emit(SnackBarState.ConflictError)
                    } else {
                        _snackBarState.emit(SnackBarState.NetworkError)
                    }
                    _state.emit(State.Register())
                } catch (e: Exception) {
                    Timber.e(e)
                    _snackBarState.emit(SnackBarState.NetworkError)
                    _state.emit(State.Register())
                }
            }
        }
    }
}

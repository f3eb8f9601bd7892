/*
 * Drives the sign-in screen by exposing a StateFlow of screen states and a SharedFlow of one-shot
 * snackbar events, both fed from coroutines in viewModelScope. checkIfLogged goes from Loading to
 * Logged or SignIn, depending on what UserRepository reports. login goes from SignIn(loading =
 * true) to Logged, or back to SignIn(loading = false) after emitting an error event.
 */
package fr.velnerel.template.ui.user.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.ext.value
import fr.velnerel.template.platinium.NotificationGroup
import fr.velnerel.template.platinium.PlatiniumManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

class SignInViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val platiniumManager: PlatiniumManager,
) : ViewModel() {

    sealed interface State {
        object Started : State
        object Loading : State
        data class SignIn(val loading: Boolean = false) : State
        object Logged : State
    }

    sealed interface SnackBarState {
        object LoginError : SnackBarState
        object NetworkError : SnackBarState
    }

    private val _state = MutableStateFlow<State>(State.Started)
    /**
     * Created with no replay, so an event emitted while nothing collects is dropped and never
     * reaches a later collector.
     */
    private val _snackBarState = MutableSharedFlow<SnackBarState>()
    val state: StateFlow<State>
        get() = _state
    val snackBarState: SharedFlow<SnackBarState>
        get() = _snackBarState

    /**
     * Any failure from isLogged or getConnectedUser lands on the sign-in form, the same as not
     * being logged.
     */
    fun checkIfLogged() = viewModelScope.launch {
        _state.emit(State.Loading)
        try {
            if (!userRepository.isLogged()) {
                _state.emit(State.SignIn(loading = false))
                return@launch
            }

            val user = userRepository.getConnectedUser()
            if (user == null) {
                _state.emit(State.SignIn(loading = false))
                return@launch
            }

            _state.emit(State.Logged)
        } catch (exception: Exception) {
            Timber.e(exception)
            _state.emit(State.SignIn(loading = false))
        }
    }

    fun login(username: String, password: String) = viewModelScope.launch {
        _state.emit(State.SignIn(loading = true))
        try {
            val user = userRepository.signIn(
                username = username,
                password = password,
            )
            // Platinium group name: "<report group>_<user id>"
            val reportGroupPlatinium = "${NotificationGroup.REPORT.value}_${user?.id}"
            // The group is added only when the manager is initialized; otherwise login still
            // reaches Logged without it.
            if (platiniumManager.isInitialized) {
                platiniumManager.addGroup(reportGroupPlatinium)
            }
            _state.emit(State.Logged)
            // Returning here skips the final emit, so a successful login stays on Logged.
            return@launch
        } catch (httpException: HttpException) {
            Timber.e(httpException)
            _snackBarState.emit(SnackBarState.LoginError)
        } catch (exception: Exception) {
            Timber.e(exception)
            _snackBarState.emit(SnackBarState.NetworkError)
        }
        // Reached only after an error, this clears the loading flag set at the start.
        _state.emit(State.SignIn(loading = false))
    }
}

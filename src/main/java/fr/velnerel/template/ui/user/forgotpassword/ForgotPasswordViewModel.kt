/*
 * Drives a password-reset screen: resetPassword launches a coroutine that marks the state as
 * loading, asks the repository to send the reset, and moves to Sent on success. On failure it logs
 * the error, emits a one-off snack bar message and returns the state to a non-loading Base so the
 * form can be tried again.
 */
package fr.velnerel.template.ui.user.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import fr.velnerel.template.data.repository.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException

import timber.log.Timber

class ForgotPasswordViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Base())
    val state: StateFlow<State>
        get() = _state

    /**
     * Without replay, a message emitted while nothing collects is dropped, and emit suspends until
     * current collectors take it.
     */
    private val _snackBarState: MutableSharedFlow<SnackBarState> = MutableSharedFlow()
    val snackBarState: SharedFlow<SnackBarState>
        get() = _snackBarState

    fun resetPassword(email: String): Job = viewModelScope.launch {
        _state.emit(State.Base(loading = true))
        try {
            userRepository.resetPassword(email)
            _state.emit(State.Sent)
        } catch (e: HttpException) {
            Timber.e(e)
            _snackBarState.emit(SnackBarState.InvalidEmailError)
            _state.emit(State.Base(loading = false))
        } catch (e: Exception) {
            Timber.e(e)
            _snackBarState.emit(SnackBarState.NetworkError)
            _state.emit(State.Base(loading = false))
        }
    }

    sealed interface State {
        data class Base(val loading: Boolean = false) : State
        object Sent : State
    }

    sealed interface SnackBarState {
        object NetworkError : SnackBarState
        object InvalidEmailError : SnackBarState
    }
}

/*
 * Deletes the user's account through the repository and exposes progress as a state flow for the
 * UI to collect. deleteAccount moves the state from None to Loading, then to Success or Error from
 * the repository's boolean result, and a thrown exception is logged and also mapped to Error.
 */
package fr.velnerel.template.ui.user.deleteAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.model.TopAppBarIconManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val userRepository: UserRepository,
    val topAppBarIconManager: TopAppBarIconManager
) : ViewModel() {

    interface DeleteAccountState {
        object None : DeleteAccountState
        object Loading : DeleteAccountState
        object Success : DeleteAccountState
        object Error : DeleteAccountState
    }

    private val _deleteAccountState: MutableStateFlow<DeleteAccountState> =
        MutableStateFlow(DeleteAccountState.None)
    /**
     * Each read wraps the same mutable flow read-only, so collectors see its values but cannot
     * emit.
     */
    val deleteAccountState: StateFlow<DeleteAccountState>
        get() = _deleteAccountState.asStateFlow()

    /**
     * Returns the launched Job; each call starts a new deletion, because nothing checks or cancels
     * an earlier one.
     */
    fun deleteAccount(): Job = viewModelScope.launch {
        _deleteAccountState.emit(DeleteAccountState.Loading)
        try {
            val isSuccess = userRepository.deleteAccount()
            if (isSuccess) {
                _deleteAccountState.emit(DeleteAccountState.Success)
            } else {
                // A false result and a caught exception both end in Error, so collectors cannot
                // tell them apart.
                _deleteAccountState.emit(DeleteAccountState.Error)
            }
        } catch (e: Exception) {
            Timber.e(e)
            _deleteAccountState.emit(DeleteAccountState.Error)
        }
    }
}

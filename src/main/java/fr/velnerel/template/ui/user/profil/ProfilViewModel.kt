/*
 * Drives the user profile screen by exposing the connected user, the user's gamification level and
 * one-shot snackbar and logout events. The user state is loaded on first collection and reloaded
 * on each retry or after a picture upload. The gamification state combines two repository flows
 * while a fetch is started in the background to refresh them. Logout and upload failures are
 * reported through the snackbar event flow.
 */
package fr.velnerel.template.ui.user.profil

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.repository.GamificationRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.vo.Achievement
import fr.velnerel.template.data.vo.User
import fr.velnerel.template.ext.value
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.platinium.NotificationGroup
import fr.velnerel.template.platinium.PlatiniumManager
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * View model of user profil screen
 */
class ProfilViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val gamificationRepository: GamificationRepository,
    val topAppBarIconManager: TopAppBarIconManager,
    val platiniumManager: PlatiniumManager
) : ViewModel() {

    private val onUserRetryEvents = MutableSharedFlow<Unit>()

    /**
     * Has no replay, so an event emitted while no collector is active is dropped.
     */
    private val _snackBarState = MutableSharedFlow<SnackBarState>()

    private val _logoutEvent = MutableSharedFlow<Unit>()

    var currentPhotoPath = ""

    val snackBarState: SharedFlow<SnackBarState> get() = _snackBarState
    val logoutEvent: SharedFlow<Unit> get() = _logoutEvent

    // ******************
    // *** User state ***
    // ******************

    val state: StateFlow<State> by lazy {
        // onStart's emit triggers the first load; each retry() then adds another reload.
        onUserRetryEvents
            .onStart { emit(Unit) }
            .transformLatest {
                // transformLatest cancels a load still running when a newer retry arrives, so only
                // the latest result is emitted.
                try {
                    // A null connected user is reported as Error, the same as a thrown exception.
                    userRepository.getConnectedUser()?.let {
                        emit(State.Loaded(it))
                    } ?: emit(State.Error)
                } catch (e: Exception) {
                    Timber.e(e)
                    emit(State.Error)
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State.Loading)
    }

    /**
     * Emitting is launched because emit suspends, and with no subscriber the retry is dropped.
     */
    fun retry() = viewModelScope.launch { onUserRetryEvents.emit(Unit) }

    sealed interface State {
        data class Loaded(val user: User) : State
        object Loading : State
        object Error : State
    }

    // ************************
    // *** Gamification state ***
    // ***********************

    val gamificationState by lazy {
        combine(
            gamificationRepository.watchUserAchievement(),
            gamificationRepository.watchAchievements()
        ) { userAchievement, achievementList ->
            if (userAchievement != null && achievementList.isNotEmpty()) {
                GamificationState.Loaded(
                    achievementList.indexOf(userAchievement), userAchievement
                )
            } else {
                GamificationState.Error
            }
        }.onStart {
            // The fetch runs in viewModelScope, not in the collector, so new data arrives only
            // through the two watched flows.
            viewModelScope.launch {
                try {
                    gamificationRepository.fetchGamification()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e)
                    GamificationState.Error
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), GamificationState.Loading)
    }

    sealed interface GamificationState {
        class Loaded(val level: Int, val achievement: Achievement) : GamificationState
        object Loading : GamificationState
        object Error : GamificationState
    }

    sealed interface SnackBarState {
        object NetworkError : SnackBarState
        object ProfilePictureError : SnackBarState
    }

    fun logout() = viewModelScope.launch {
        try {
            // The group name uses the connected user's id, so it is read before
            // userRepository.logout() runs.
            val group = "${NotificationGroup.REPORT.value}_${userRepository.getConnectedUser()?.id}"
            if (platiniumManager.isInitialized) platiniumManager.removeGroup(group)
            userRepository.logout()
            // Emitted only after logout succeeded; any failure above shows the network error
            // instead.
            _logoutEvent.emit(Unit)
        } catch (e: Exception) {
            Timber.e(e)
            _snackBarState.emit(SnackBarState.NetworkError)
        }
    }

    // ******************
    // *** Image state ***
    // ******************

    fun sendPicture(file: File) = viewModelScope.launch {
        try {
            userRepository.sendPicture(file)
            // Reloads the user so state reflects the uploaded picture.
            retry()
        } catch (e: Exception) {
            Timber.e(e)
            _snackBarState.emit(SnackBarState.ProfilePictureError)
        }
    }
}

/*
 * Turns the repository's current-achievement, achievement-list and user-points flows into one
 * screen StateFlow that starts as Loading. Each combined emission becomes Error when any piece is
 * missing. Otherwise it becomes a Loaded list in which every achievement gets a status from its
 * position against the current one, plus point gaps and a progress fraction read from the entry at
 * the next index. Starting collection also launches a repository fetch, whose results arrive only
 * through the watched flows.
 */
package fr.velnerel.template.ui.gamification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.repository.GamificationRepository
import fr.velnerel.template.data.vo.Achievement
import fr.velnerel.template.model.MainBackNavigationManager
import fr.velnerel.template.model.TopAppBarIconManager
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class GamificationViewModel @Inject constructor(
    private val gamificationRepository: GamificationRepository,
    val mainBackNavigationManager: MainBackNavigationManager,
    val topAppBarIconManager: TopAppBarIconManager,
) : ViewModel() {

    /**
     * Created on first access. WhileSubscribed() stops the upstream when the last collector leaves
     * and restarts it, fetching again, for the next one.
     */
    val gamificationState: StateFlow<State> by lazy {
        combine(
            gamificationRepository.watchUserAchievement(),
            gamificationRepository.watchAchievements(),
            gamificationRepository.watchUserPoints(),
        ) { currentAchievement, achievements, userPoints ->
            if (currentAchievement != null && achievements.isNotEmpty() && userPoints != null) {
                // indexOf returns -1 when the current achievement is not in the list, so every
                // index is greater and all entries become IS_NOT_COMPLETED.
                val indexOfCurrentAchievement = achievements.indexOf(currentAchievement)
                State.Loaded(
                    achievements = achievements.mapIndexed { index, achievementVO ->
                        val previousAchievement = achievements.getOrNull(index + 1)
                        // With the current one at index 2, indices 0 and 1 are IS_COMPLETED and
                        // index 3 onward is IS_NOT_COMPLETED.
                        val status = when {
                            index < indexOfCurrentAchievement -> AchievementStatus.IS_COMPLETED
                            index > indexOfCurrentAchievement -> AchievementStatus.IS_NOT_COMPLETED
                            else -> AchievementStatus.IS_CURRENT
                        }

                        // Compute percent and pointRemainingUntilNextAchievement
                        val (percent, pointRemainingUntilNextAchievement) = if (previousAchievement != null) {
                            when (status) {
                                AchievementStatus.IS_COMPLETED -> null to null
                                AchievementStatus.IS_CURRENT -> {
                                    val pointsRequiredForCurrentAchievement = previousAchievement.requiredPoints ?: 0
                                    val pointsForCurrentAchievement = currentAchievement.requiredPoints ?: 0
                                    // Percent works out to (userPoints minus the current
                                    // requiredPoints) over the gap. For example, current 100, next
                                    // 300 and userPoints 250 give diff 200, remaining 50 and
                                    // percent 0.75. Missing requiredPoints count as 0.
                                    val diff = pointsRequiredForCurrentAchievement - pointsForCurrentAchievement
                                    val remaining = pointsRequiredForCurrentAchievement - userPoints
                                    (diff.toFloat() - remaining).div(diff.toFloat()) to remaining
                                }

                                // For an entry still ahead, only the gap to the following entry is
                                // given, whatever userPoints is; for example, 300 and 600 give
                                // 300.
                                AchievementStatus.IS_NOT_COMPLETED -> {
                                    val pointsRequiredForNextAchievement = previousAchievement.requiredPoints ?: 0
                                    val pointsForCurrentAchievement = achievementVO.requiredPoints ?: 0
                                    null to (pointsRequiredForNextAchievement - pointsForCurrentAchievement)
                                }
                            }
                        } else {
                            // The last entry has no following one, so both values stay null.
                            null to null
                        }

                        AchievementCompletion(
                            achievement = achievementVO,
                            status = status,
                            pointRemainingUntilNextAchievement = pointRemainingUntilNextAchievement,
                            nextPointPointsRequired = previousAchievement?.requiredPoints,
                            userPoints = userPoints,
                            percent = percent,
                        )
                    },
                )
            } else {
                // Reached when the current achievement or the points are null, or when the list is
                // empty.
                State.Error
            }
        }.onStart {
            // Runs in viewModelScope, so the fetch outlives the collector that started it.
            // Cancellation is rethrown, and other failures are only logged.
            viewModelScope.launch {
                try {
                    gamificationRepository.fetchGamification()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e)
                    State.Error
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = State.Loading,
        )
    }

    sealed interface State {
        object Loading : State

        object Error : State

        class Loaded(
            val achievements: List<AchievementCompletion>,
        ) : State
    }

    data class AchievementCompletion(
        val achievement: Achievement,
        val status: AchievementStatus,
        val pointRemainingUntilNextAchievement: Int?,
        val nextPointPointsRequired: Int?,
        val userPoints: Int,
        val percent: Float?,
    )
}

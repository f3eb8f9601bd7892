/*
 * Syncs achievements and the user's gamification record from the remote APIs into local DAOs, then
 * exposes them as flows read from those DAOs. The watch methods read only the DAOs, so remote data
 * reaches them only through fetchGamification. watchUserAchievement combines the user's points
 * with the sorted list from watchAchievements.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.db.dao.AchievementsDao
import fr.velnerel.template.data.db.dao.GamificationDao
import fr.velnerel.template.data.ext.vo.firstAchievement
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.rest.OXLoggedApi
import fr.velnerel.template.data.rest.model.RestAchievement
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.Achievement
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class GamificationRepository @Inject constructor(
    private val oxApi: OXApi,
    private val oxLoggedApi: OXLoggedApi,
    private val dataStore: OXDataStore,
    private val achievementsDao: AchievementsDao,
    private val gamificationDao: GamificationDao,
) {

    suspend fun fetchGamification() {
        // Without a stored app id, nothing is fetched or written.
        val appId = dataStore.appId() ?: return

        // The locally defined firstAchievement is appended to every remote list before storing.
        val achievements = oxApi.getAchievements(appId).plus(RestAchievement.firstAchievement)
        val gamification  = oxLoggedApi.getGamification(appId).toGamification()
        // Both remote calls complete before either insert, so a failing call leaves the tables
        // untouched.
        achievementsDao.insertRestAchievements(achievements)
        gamificationDao.insertGamification(gamification)
    }


    fun watchAchievements(): Flow<List<Achievement>> {
        return achievementsDao.watchAchievements().distinctUntilChanged()
            .map { achievements ->
                achievements.sortedBy { it.requiredPoints }
            }
    }

    fun watchUserPoints(): Flow<Int?> {
        return gamificationDao.watchGamification().distinctUntilChanged()
            .map {
                it?.gamificationPoints
            }
    }

    fun watchUserAchievement(): Flow<Achievement?> {
        return combine(
            gamificationDao.watchGamification().distinctUntilChanged(),
            watchAchievements()
        ) { gamification, achievements ->
            // Achievements are sorted by required points, so the last reached one is the highest
            gamification?.gamificationPoints?.let { userPoints ->
                achievements.takeIf {
                    it.isNotEmpty()
                }?.findLast {
                    // Null requiredPoints counts as 0, e.g. 150 points against thresholds 0, 100,
                    // 200 returns the 100 one.
                    userPoints >= (it.requiredPoints ?: 0)
                }
            }
        }
    }
}

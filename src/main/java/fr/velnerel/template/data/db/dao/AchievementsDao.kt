/*
 * Gives Room access to the Achievement table. The whole table can be watched as a Flow that emits
 * again after writes, and insertRestAchievements converts API models and syncs the table to them
 * in one transaction.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestAchievement
import fr.velnerel.template.data.vo.Achievement
import kotlinx.coroutines.flow.Flow

@Dao
interface AchievementsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAchievements(achievements: List<Achievement>)

    @Query("SELECT * FROM Achievement")
    fun watchAchievements(): Flow<List<Achievement>>

    /**
     * With the default empty list every achievement is deleted.
     */
    @Query("DELETE FROM Achievement WHERE id NOT IN (:exceptIdsList)")
    suspend fun deleteAchievements(exceptIdsList: List<String> = emptyList())

    /**
     * Replaces the stored achievements with the received ones.
     */
    @Transaction
    suspend fun insertRestAchievements(restAchievements: List<RestAchievement>) {
        val achievements = restAchievements.map { it.toAchievement() }
        // Upserts first, then drops rows whose ids were not received. For example, stored a and b
        // with received b and c leaves b and c. An empty input empties the table.
        insertAchievements(achievements)
        deleteAchievements(achievements.map { it.id })
    }
}

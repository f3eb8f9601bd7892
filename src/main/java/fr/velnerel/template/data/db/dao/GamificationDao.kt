package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import fr.velnerel.template.data.vo.Gamification

import kotlinx.coroutines.flow.Flow

/**
 * The DAO only ever reads row id 0, so this table holds a single gamification record; the REPLACE
 * insert overwrites that row in place.
 */
@Dao
interface GamificationDao {
    /**
     * Insert gamification into db, replacing any existing one
     *
     * @param gamification Gamification to insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGamification(gamification: Gamification)

    /**
     * Watch the gamification stored into db with id 0
     */
    @Query("SELECT * FROM Gamification WHERE id = 0")
    fun watchGamification(): Flow<Gamification?>
}

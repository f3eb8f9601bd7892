/*
 * Gives Room access to the Favorite table. Favorites are upserted by id, watched singly or as a
 * list through Flows that update on change, and deleted one at a time or all except a kept set.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.velnerel.template.data.vo.Favorite
import kotlinx.coroutines.flow.Flow

/**
 * Favorites are stored on the device only; a favorite shares the id of its point, trail or news.
 */
@Dao
interface FavoritesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favorite: Favorite)

    @Query("SELECT * FROM Favorite WHERE id = :id LIMIT 1")
    fun watchFavorite(id: String): Flow<Favorite?>

    @Query("SELECT * FROM Favorite")
    fun watchFavorite(): Flow<List<Favorite>>

    @Query("DELETE FROM Favorite WHERE id = :id")
    suspend fun deleteFavorite(id: String)

    /**
     * With the default empty list every favorite is deleted.
     */
    @Query("DELETE FROM Favorite WHERE id NOT IN (:exceptIdsList)")
    suspend fun deleteFavorites(exceptIdsList: List<String> = emptyList())
}

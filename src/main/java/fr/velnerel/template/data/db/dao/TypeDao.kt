/*
 * Keeps the Type table in step with the server: insertRestTypes writes the converted list and
 * deletes the rest, and watchTypes emits a fresh list whenever the table changes.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestType
import fr.velnerel.template.data.vo.Type
import kotlinx.coroutines.flow.Flow

@Dao
interface TypeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTypes(types: List<Type>)

    @Query("SELECT * FROM Type")
    fun watchTypes(): Flow<List<Type>>

    @Query("SELECT * FROM Type")
    suspend fun getTypes(): List<Type>

    /**
     * With the default empty list every type is deleted.
     */
    @Query("DELETE FROM Type WHERE id NOT IN (:exceptIdsList)")
    suspend fun deleteTypes(exceptIdsList: List<String> = emptyList())

    /**
     * Replaces the stored types with the received ones.
     */
    @Transaction
    suspend fun insertRestTypes(restTypes: List<RestType>) {
        val types = restTypes.map { it.toType() }
        insertTypes(types)
        // Deleting after inserting keeps only the received ids; both run in one transaction, so a
        // failed insert leaves the old types in place.
        deleteTypes(types.map { it.id })
    }
}

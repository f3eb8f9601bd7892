/*
 * Caches users in Room: Rest models are converted with toUser and written with REPLACE, and the
 * watch queries emit again whenever the User table changes.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestConnectedUser
import fr.velnerel.template.data.rest.model.RestUser
import fr.velnerel.template.data.vo.User
import kotlinx.coroutines.flow.Flow

/**
 * Users: the connected one and the authors of comments and reports.
 */
@Dao
interface UserDao {

    /**
     * REPLACE swaps in the whole row with the same id, so a field that is null in the new object
     * becomes null in the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsers(users: List<User>)

    @Query("SELECT * FROM User WHERE id == :id LIMIT 1")
    suspend fun getUser(id: String): User?

    @Query("SELECT * FROM User WHERE id == :id LIMIT 1")
    fun watchUser(id: String): Flow<User?>

    @Query("SELECT * FROM User")
    fun watchUsers(): Flow<List<User>>

    // ***********************            Rest DB methods

    @Transaction
    suspend fun insertRestUser(restUser: RestUser) {
        insertUser(restUser.toUser())
    }

    /**
     * The tokens are not stored here, only the user.
     */
    @Transaction
    suspend fun insertRestConnectedUser(restConnectedUser: RestConnectedUser) {
        insertUser(restConnectedUser.toUser())
    }

    @Transaction
    suspend fun insertRestUsers(restUsers: List<RestUser>) {
        // Unlike the road book and type lists, users absent from the received list are kept;
        // nothing is deleted.
        insertUsers(restUsers.map { it.toUser() })
    }
}

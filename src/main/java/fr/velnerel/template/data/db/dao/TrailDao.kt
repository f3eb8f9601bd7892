/*
 * Reads and writes trails through Room. The watch queries return trails with their details as
 * flows that emit again when the queried tables change. The two insert helpers turn REST trails
 * into rows and write each trail, its media, comments, comment users and custom fields inside one
 * transaction. Every insert uses REPLACE, so a row whose primary key already exists is
 * overwritten. insertRestTrails also brings the Trail table in line with the given list by
 * deleting trails that are not in it.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestTrail
import fr.velnerel.template.data.vo.Trail
import fr.velnerel.template.data.vo.TrailComment
import fr.velnerel.template.data.vo.TrailCustomField
import fr.velnerel.template.data.vo.TrailMedia
import fr.velnerel.template.data.vo.TrailWithDetails
import kotlinx.coroutines.flow.Flow

@Dao
interface TrailDao : UserDao {

    @Query("SELECT * FROM Trail ORDER BY id ASC")
    fun watchTrails(): Flow<List<TrailWithDetails>>

    @Query("SELECT * FROM Trail WHERE id in (:ids) ORDER BY id ASC")
    fun watchTrails(ids: List<String>): Flow<List<TrailWithDetails>>

    /**
     * Emits null while no trail with this id is stored.
     */
    @Query("SELECT * FROM Trail WHERE id = :id ORDER BY id ASC")
    fun watchTrail(id: String): Flow<TrailWithDetails?>

    /**
     * Unlike the watch queries, this has no ORDER BY, so callers must not rely on the row order.
     */
    @Query("SELECT * FROM Trail")
    suspend fun getTrails(): List<TrailWithDetails>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrail(trail: Trail)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrails(trails: List<Trail>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertComments(comments: List<TrailComment>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedias(medias: List<TrailMedia>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomFields(customFields: List<TrailCustomField>)

    /**
     * With the default empty list the condition becomes NOT IN (), which holds for every row, so
     * all trails are deleted.
     */
    @Query("DELETE FROM Trail WHERE id NOT in (:exceptIdsList)")
    suspend fun deleteTrails(exceptIdsList: List<String> = emptyList())

    @Query("DELETE FROM TrailComment WHERE id = :id")
    suspend fun deleteComment(id: String)

    @Transaction
    suspend fun insertRestTrail(restTrail: RestTrail?) {
        // Returns without writing anything when restTrail is null or its conversion yields null.
        val trailWithDetails = restTrail?.toTrailWithDetails() ?: return
        trailWithDetails.let {
            // Because the method runs under @Transaction, a failure in any later insert also
            // undoes this trail row.
            insertTrail(it.trail)

            it.medias?.let { medias ->
                insertMedias(medias as List<TrailMedia>)
            }

            it.comments?.let { comments ->
                insertComments(comments.map { comment -> comment.comment } as List<TrailComment>)
                // Users attached to comments are stored as well, and a comment without a user adds
                // no user row.
                comments.mapNotNull { comment -> comment.user }.also { user ->
                    insertUsers(user)
                }
            }

            it.customFields?.let { customFields ->
                insertCustomFields(customFields as List<TrailCustomField>)
            }
        }
    }

    @Transaction
    suspend fun insertRestTrails(restTrails: List<RestTrail>?) {
        if (restTrails == null) return
        val trailsWithDetails = restTrails.map { it.toTrailWithDetails() }

        // All trail rows go in one batch. Each child kind is then flattened across every trail and
        // inserted as one list, and when an id appears twice in a batch the later row wins.
        insertTrails(trailsWithDetails.map { it.trail })

        trailsWithDetails.flatMap { it.medias.orEmpty() }.let {
            insertMedias(it as List<TrailMedia>)
        }

        trailsWithDetails.flatMap { it.comments.orEmpty() }.also {
            insertComments(it.map { comment -> comment.comment } as List<TrailComment>)
            insertUsers(it.mapNotNull { comment -> comment.user })
        }

        insertCustomFields(trailsWithDetails.flatMap { it.customFields.orEmpty() } as List<TrailCustomField>)

        // Stored trails missing from the given list are removed
        deleteTrails(exceptIdsList = trailsWithDetails.map { it.trail.id })
    }
}

package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestPoint
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointComment
import fr.velnerel.template.data.vo.PointCustomField
import fr.velnerel.template.data.vo.PointMedia
import fr.velnerel.template.data.vo.PointWithDetails
import kotlinx.coroutines.flow.Flow

/**
 * Extends UserDao so the insertUsers calls below take part in the same transaction as the point
 * writes.
 */
@Dao
interface PointDao : UserDao {

    @Transaction
    @Query("SELECT * FROM point")
    fun watchPoints(): Flow<List<PointWithDetails>>

    @Transaction
    @Query("SELECT * FROM point WHERE id = :id")
    fun watchPoint(id: String): Flow<PointWithDetails?>

    @Transaction
    @Query("SELECT * FROM point WHERE id in (:ids)")
    fun watchPoints(ids: List<String>): Flow<List<PointWithDetails>>

    @Transaction
    @Query("SELECT * FROM point WHERE id in (:ids)")
    suspend fun getPoints(ids: List<String>): List<PointWithDetails>

    /**
     * Insert a single point
     *
     * @param point
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPoint(point: Point)

    /**
     * Insert a single point and its childs (media, comments, user commented, custom fields)
     *
     * @param restPoint
     */
    @Transaction
    suspend fun insertRestPoint(restPoint: RestPoint?) {
        // A null restPoint makes this a no-op; nothing is written or deleted.
        val point: PointWithDetails = restPoint?.toPointWithDetails() ?: return
        insertPoint(point.point)
        // A null medias list is skipped, and so are existing media rows; REPLACE only overwrites
        // rows whose keys are in the new list.
        point.medias?.let { insertMedias(it as List<PointMedia>) }
        point.comments?.let { comments ->
            insertComments(
                comments.map { it.comment } as List<PointComment>
            )
            // Comments without a user still get stored; only the user rows are skipped for them.
            insertUsers(comments.mapNotNull { it.user })
        }
        point.customFields?.let { insertCustomFields(it as List<PointCustomField>) }
    }

    /**
     * Insert all points
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPoints(points: List<Point>)

    /**
     * Insert a list of point and their childs, then delete the stored points that are not in the list
     *
     * @param restPoints
     */
    @Transaction
    suspend fun insertRestPoints(restPoints: List<RestPoint>) {
        // Every point row is written before its children, so child rows never reference a point
        // that is not yet stored.
        val points = restPoints.map { it.toPointWithDetails() }
        insertPoints(points.map { it.point })

        insertMedias(points.mapNotNull { it.medias }.flatten() as List<PointMedia>)
        points.mapNotNull { it.comments }.flatten().let { comments ->
            insertComments(comments.map { it.comment } as List<PointComment>)
            insertUsers(comments.mapNotNull { it.user })
        }
        insertCustomFields(points.mapNotNull { it.customFields }.flatten() as List<PointCustomField>)
        // This runs last and deletes every stored point whose id is not in this batch, so the
        // table ends up mirroring the list; an empty restPoints list leaves no points stored.
        deletePoints(points.map { it.point.id })
    }

    /**
     * Insert all media in the list
     *
     * @param medias
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedias(medias: List<PointMedia>)

    /**
     * Insert all comments in the list
     *
     * @param comments
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertComments(comments: List<PointComment>)

    /**
     * Insert all fields in the list
     *
     * @param customFields
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomFields(customFields: List<PointCustomField>)

    /**
     * Delete a specific comment.
     *
     * @param id the ID of then comment we want to delete.
     */
    @Query("DELETE FROM PointComment WHERE id=:id")
    suspend fun deleteComment(id: String)

    /**
     * Delete all stored points except those with an id in exceptIdsList.
     *
     * @param exceptIdsList the point ids we wan't to keep stored.
     */
    @Query("DELETE FROM POINT WHERE id NOT IN(:exceptIdsList) ")
    suspend fun deletePoints(exceptIdsList: List<String> = emptyList())
}

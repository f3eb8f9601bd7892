/*
 * Keeps points and their comments in a local database in step with a remote API, and exposes the
 * stored points as flows. Each write method first reads an app id from the data store and does
 * nothing when it is null; otherwise it calls the API and then writes the result through the DAO.
 * Read methods only query the DAO, so callers see remote changes only after a fetch or comment
 * call has stored them.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.db.dao.PointDao
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.rest.OXLoggedApi
import fr.velnerel.template.data.rest.model.post.PostComment
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.PointWithDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import javax.inject.Inject

class PointRepository @Inject constructor(
    private val oxLoggedApi: OXLoggedApi,
    private val oxApi: OXApi,
    private val pointDao: PointDao,
    private val dataStore: OXDataStore
) {

    suspend fun fetchPoints() {
        dataStore.appId()?.let { appId ->
            val pointList = oxApi.getPoints(appId)
            pointDao.insertRestPoints(pointList)
        }
    }

    suspend fun addPointComment(pointId: String, comment: String?, note: Float?) {
        dataStore.appId()?.let { appId ->
            val postComment = PostComment(comment, note)
            // The response is saved through insertRestPoint, so the stored point follows what the
            // server returned, not the comment built here.
            val pointWithComments = oxLoggedApi.postPointComment(appId, pointId, postComment)
            pointDao.insertRestPoint(pointWithComments)
        }
    }

    suspend fun updatePointComment(pointId: String, comment: String?, note: Float?, commentId: String) {
        dataStore.appId()?.let { appId ->
            val postComment = PostComment(comment, note)
            val pointWithComments = oxLoggedApi.putPointComment(appId, pointId, commentId, postComment)
            pointDao.insertRestPoint(pointWithComments)
        }
    }

    suspend fun deletePointComment(pointId: String, commentId: String) {
        dataStore.appId()?.let { appId ->
            oxLoggedApi.delPointComment(appId, pointId, commentId)
            // The local comment is removed only after the remote delete returns; if that call
            // throws, the local copy stays.
            pointDao.deleteComment(commentId)
        }
    }


    /**
     * distinctUntilChanged drops an emission equal to the previous list, so observers are not
     * notified again when a DAO write leaves these rows unchanged.
     */
    fun watchPoints(): Flow<List<PointWithDetails>> =
        pointDao.watchPoints().distinctUntilChanged()

    fun watchPointWithId(id: String): Flow<PointWithDetails?> =
        pointDao.watchPoint(id).distinctUntilChanged()

    fun watchPointsWithListId(listPointsIds: List<String>): Flow<List<PointWithDetails>> =
        pointDao.watchPoints(listPointsIds).distinctUntilChanged()

    /**
     * One-shot read for callers that need a snapshot instead of a stream.
     */
    suspend fun getPointsWithListId(idList: List<String>): List<PointWithDetails> =
        pointDao.getPoints(idList)

}

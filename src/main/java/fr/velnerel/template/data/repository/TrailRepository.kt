/*
 * Keeps a local store of trails in step with a remote API and serves every read from that store.
 * Network calls write their results into trailDao, and the read methods and flows query only
 * trailDao, so callers see server changes once they are written there. Every network path first
 * needs an app id from dataStore.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.db.dao.TrailDao
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.rest.OXLoggedApi
import fr.velnerel.template.data.rest.model.RestTrail
import fr.velnerel.template.data.rest.model.post.PostComment
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.TrailWithDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import javax.inject.Inject

class TrailRepository @Inject constructor(private val oxApi: OXApi,
                                          private val oxLoggedApi: OXLoggedApi,
                                          private val trailDao: TrailDao,
                                          private val dataStore: OXDataStore) {

    /**
     * Downloads the app's trails and writes them into the DAO. If dataStore has no app id, nothing
     * is fetched or changed.
     */
    suspend fun fetchTrails() {
        dataStore.appId()?.let { appId ->
            oxApi.getTrails(appId).also { trailDao.insertRestTrails(it) }
        }
    }

    /**
     * The server answers with the whole updated trail, and that trail is stored in place of the
     * old one, so anyone watching it sees the new comment.
     */
    suspend fun addTrailComment(trailId: String, comment: String?, note: Float?) {
        dataStore.appId()?.let { appId ->
            oxLoggedApi.postTrailComment(appId, trailId, PostComment(comment, note)).also { trail: RestTrail -> trailDao.insertRestTrail(trail) }
        }
    }

    /**
     * Works like adding, but targets the existing comment given by commentId.
     */
    suspend fun updateTrailComment(trailId: String, comment: String?, note: Float?, commentId: String) {
        dataStore.appId()?.let { appId ->
            oxLoggedApi.putTrailComment(appId, trailId, commentId, PostComment(comment, note)).also { trail: RestTrail -> trailDao.insertRestTrail(trail) }
        }
    }

    suspend fun deleteTrailComment(trailId: String, commentId: String) {
        dataStore.appId()?.let { appId ->
            oxLoggedApi.delTrailComment(appId, trailId, commentId)
            // Runs only after the remote delete returns. If that call throws, the local comment is
            // kept.
            trailDao.deleteComment(commentId)
        }
    }

    suspend fun getTrails(): List<TrailWithDetails> = trailDao.getTrails()

    /**
     * distinctUntilChanged drops any list equal to the one emitted just before it.
     */
    fun watchTrails(): Flow<List<TrailWithDetails>> = trailDao.watchTrails().distinctUntilChanged()

    fun watchTrailWithId(id: String): Flow<TrailWithDetails?> = trailDao.watchTrail(id).distinctUntilChanged()

    fun watchTrailsWithListId(idList: List<String>): Flow<List<TrailWithDetails>> = trailDao.watchTrails(idList).distinctUntilChanged()
}

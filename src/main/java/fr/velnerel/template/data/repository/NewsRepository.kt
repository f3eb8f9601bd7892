/*
 * Keeps local news in step with the server. Each suspend method reads the app id from the data
 * store, calls the REST API and writes the result through the DAO, while the watch methods expose
 * DAO flows to observers. Each suspend method returns quietly without any network call when no app
 * id is stored.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.db.dao.NewsDao
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.rest.OXLoggedApi
import fr.velnerel.template.data.rest.model.RestNews
import fr.velnerel.template.data.rest.model.post.PostComment
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.NewsWithDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import javax.inject.Inject

class NewsRepository @Inject constructor(
    private val oxLoggedApi: OXLoggedApi,
    private val oxApi: OXApi,
    private val newsDao: NewsDao,
    private val dataStore: OXDataStore
) {

    suspend fun fetchNews() {
        val appId = dataStore.appId() ?: return
        val news = oxApi.getNews(appId)
        newsDao.insertRestNewsList(news)
    }

    suspend fun addNewsComment(newsId: String, comment: String, note: Float?) {
        val appId = dataStore.appId() ?: return
        // Posting needs the logged API. The server answers with a whole RestNews, which is written
        // back through insertRestNews rather than inserting the comment alone.
        val restNews: RestNews = oxLoggedApi.postNewsComment(appId, newsId, PostComment(comment, note))
        newsDao.insertRestNews(restNews)
    }

    suspend fun updateNewsComment(newsId: String, comment: String, note: Float?, commentId: String) {
        val appId = dataStore.appId() ?: return
        // Editing targets the comment by commentId and stores the returned news the same way as
        // adding.
        val restNews: RestNews = oxLoggedApi.putNewsComment(appId, newsId, commentId, PostComment(comment, note))
        newsDao.insertRestNews(restNews)
    }

    suspend fun deleteNewsComment(newsId: String, commentId: String) {
        val appId = dataStore.appId() ?: return
        // The delete call returns no news, so the comment is removed locally by id. If this call
        // throws, the next line never runs and the local comment stays.
        oxLoggedApi.delNewsComment(appId, newsId, commentId)
        newsDao.deleteComment(commentId)
    }

    fun watchNews(): Flow<List<NewsWithDetails>> {
        // distinctUntilChanged drops consecutive equal lists, so an identical re-emission from the
        // DAO does not reach collectors again.
        return newsDao.watchNews().distinctUntilChanged()
    }

    fun watchNewsWithId(id: String): Flow<NewsWithDetails?> {
        return newsDao.watchNews(id).distinctUntilChanged()
    }

    fun watchNewsWithListId(idList: List<String>): Flow<List<NewsWithDetails>> {
        return newsDao.watchNews(idList).distinctUntilChanged()
    }

}

/*
 * Persists news and related rows through Room and exposes them as observable Flows. insertRestNews
 * and insertRestNewsList turn RestNews into NewsWithDetails, then write the news, medias, custom
 * fields, comments and comment authors in one transaction. insertUsers comes from UserDao. REPLACE
 * inserts overwrite rows with the same key, so writing the same data twice updates it in place.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestNews
import fr.velnerel.template.data.vo.News
import fr.velnerel.template.data.vo.NewsComment
import fr.velnerel.template.data.vo.NewsCustomField
import fr.velnerel.template.data.vo.NewsMedia
import fr.velnerel.template.data.vo.NewsWithDetails

import kotlinx.coroutines.flow.Flow

@Dao
interface NewsDao : UserDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNews(news: News)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNews(news: List<News>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedias(medias: List<NewsMedia>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertComments(comments: List<NewsComment>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomFields(customFields: List<NewsCustomField>)

    /**
     * Deletes every news whose id is not in the list. If the list contains the literal string
     * 'empty', the first test is true for all rows and the whole table is cleared.
     */
    @Query("""
            DELETE FROM news
            WHERE ('empty' IN (:exceptIdsList) OR NOT(newsId IN (:exceptIdsList)))
        """)
    suspend fun deleteNews(exceptIdsList: List<String> = emptyList())

    @Query("DELETE FROM news_comment WHERE commentId = :id")
    suspend fun deleteComment(id: String)

    /**
     * Returns news whose id is NOT in ids, so the list excludes ids and does not select them. The
     * 'empty' marker returns everything. GROUP BY keeps one row per news even when the join finds
     * several comments.
     */
    @Transaction
    @Query("""
            SELECT n.newsId, n.text, n.isWishlisted, c.author, c.disabledComments
            FROM news n
            LEFT JOIN news_comment c on n.newsId = c.newsId
            WHERE ('empty' IN (:ids) OR NOT(n.newsId IN (:ids)))
            GROUP BY n.newsId
        """)
    fun watchNews(ids: List<String>): Flow<List<NewsWithDetails>>

    @Transaction
    @Query("""
            SELECT n.*, c.author, c.disabledComments
            FROM news n
            LEFT JOIN news_comment c on n.newsId = c.newsId
            GROUP BY n.newsId
        """)
    fun watchNews(): Flow<List<NewsWithDetails>>

    /**
     * With no GROUP BY, a news with several comments joins to several rows, but the result type
     * holds only one.
     */
    @Transaction
    @Query("""
            SELECT n.newsId, n.text, n.isWishlisted, c.author, c.disabledComments
            FROM news n
            LEFT JOIN news_comment c on n.newsId = c.newsId
            WHERE n.newsId = :id
        """)
    fun watchNews(id: String): Flow<NewsWithDetails?>

    // ***********************            Rest DB methods

    @Transaction
    suspend fun insertRestNews(restNews: RestNews?) {
        // Returns without writing when restNews is null or its conversion gives null.
        val newsWithDetails = restNews?.toNewsWithDetails() ?: return

        insertNews(newsWithDetails.news)
        newsWithDetails.medias?.let { insertMedias(it as List<NewsMedia>) }
        newsWithDetails.customFields?.let { insertCustomFields(it as List<NewsCustomField>) }
        // Authors of comments are stored through insertUsers, and comments without a user are
        // skipped.
        newsWithDetails.comments?.let { comments ->
            insertComments(comments.map { it.comment } as List<NewsComment>)
            insertUsers(comments.mapNotNull { it.user })
        }
    }

    @Transaction
    suspend fun insertRestNewsList(restNewsList: List<RestNews>) {
        // Inserts first and then deletes news missing from this batch, so the table ends up
        // matching the list. For example, with A and B stored and a fetch of B and C, B is
        // replaced, C is added and A is deleted. @Transaction rolls back every step if one fails.
        val newsWithDetails = restNewsList.map { it.toNewsWithDetails() }
        insertNews(newsWithDetails.map { it.news })
        insertMedias(newsWithDetails.mapNotNull { it.medias }.flatten() as List<NewsMedia>)
        insertCustomFields(newsWithDetails.mapNotNull { it.customFields }.flatten() as List<NewsCustomField>)
        insertComments(newsWithDetails.mapNotNull { it.comments?.map { it.comment } }.flatten() as List<NewsComment>)
        insertUsers(newsWithDetails.mapNotNull { it.comments?.mapNotNull { it.user } }.flatten())

        // Delete old data
        deleteNews(newsWithDetails.map { it.news.id })
    }

}

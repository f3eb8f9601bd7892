/*
 * Stores pages and their medias through Room and exposes them as Flows or a one-shot list.
 * insertRestPage and insertRestPages convert RestPage to PageWithMedias and write the page rows
 * before the medias. insertRestPages also prunes pages absent from the new batch.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestPage
import fr.velnerel.template.data.vo.Page
import fr.velnerel.template.data.vo.PageMedia
import fr.velnerel.template.data.vo.PageWithMedias

import kotlinx.coroutines.flow.Flow

@Dao
interface PageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPage(page: Page)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPages(pages: List<Page>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedias(medias: List<PageMedia>)

    /**
     * Unlike deleteNews, there is no 'empty' marker here. Every page whose id is outside the list
     * is deleted.
     */
    @Query("""
            DELETE FROM page
            WHERE NOT(pageId IN (:exceptIdsList))
        """)
    suspend fun deletePages(exceptIdsList: List<String> = emptyList())

    @Transaction
    @Query("SELECT * FROM page")
    fun watchPages(): Flow<List<PageWithMedias>>

    @Transaction
    @Query("SELECT * FROM page")
    suspend fun getPages(): List<PageWithMedias>

    @Transaction
    @Query("SELECT * FROM page WHERE pageId = :id")
    fun watchPage(id: String): Flow<PageWithMedias?>

    /**
     * The result is a single PageWithMedias, even if several pages carry the tag.
     */
    @Transaction
    @Query("SELECT * FROM page JOIN page_tag ON page.pageId = page_tag.pageId WHERE tag = :tag")
    fun watchPageByTag(tag: String): Flow<PageWithMedias?>

    // ***********************            Rest DB methods

    @Transaction
    suspend fun insertRestPage(restPage: RestPage?) {
        // Returns without writing when restPage is null or its conversion gives null.
        val pageWithMedias = restPage?.toPageWithMedias() ?: return

        insertPage(pageWithMedias.page)
        pageWithMedias.medias?.let { insertMedias(it as List<PageMedia>) }
    }

    @Transaction
    suspend fun insertRestPages(restPages: List<RestPage>) {
        // Pages are written before medias, and then pages not in this batch are removed. For
        // example, with P1 and P2 stored and a fetch of P2 alone, P1 is deleted. @Transaction
        // makes the whole sequence roll back together.
        val pagesWithMedias = restPages.map { it.toPageWithMedias() }
        insertPages(pagesWithMedias.map { it.page })
        insertMedias(pagesWithMedias.mapNotNull { it.medias }.flatten() as List<PageMedia>)

        // Delete old data
        deletePages(pagesWithMedias.map { it.page.id })
    }
}

/*
 * Mirrors server pages into the local DAO and exposes them. fetchPages downloads pages for the
 * stored app id and inserts them, getPages reads once, and the watch methods stream single pages.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.db.dao.PageDao
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.PageWithMedias
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject

class PageRepository @Inject constructor(
    private val oxApi: OXApi,
    private val pageDao: PageDao,
    private val dataStore: OXDataStore
) {

    suspend fun fetchPages() {
        // Without a stored app id nothing is fetched or inserted.
        val appId = dataStore.appId() ?: return
        val pageList = oxApi.getPages(appId)

        pageDao.insertRestPages(pageList)
    }

    suspend fun getPages(): List<PageWithMedias> {
        return pageDao.getPages()
    }

    fun watchPageWithId(id: String?): Flow<PageWithMedias> {
        // A null id becomes an empty string. filterNotNull drops null results, so collectors
        // receive only found pages, and distinctUntilChanged skips repeated equal values.
        return pageDao.watchPage(id ?: "").filterNotNull().distinctUntilChanged()
    }

    fun watchPageWithTag(tag: String?): Flow<PageWithMedias> {
        // Same lookup pattern as by id, keyed on tag.
        return pageDao.watchPageByTag(tag ?: "").filterNotNull().distinctUntilChanged()
    }
}

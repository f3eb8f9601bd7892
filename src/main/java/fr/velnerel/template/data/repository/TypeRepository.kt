/*
 * Copies the app's types from the remote API into typeDao and serves every read from typeDao.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.db.dao.TypeDao
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import javax.inject.Inject

class TypeRepository @Inject constructor(private val oxApi: OXApi,
                                         private val typeDao: TypeDao,
                                         private val dataStore: OXDataStore) {

    /**
     * Without an app id nothing is fetched. A request that throws skips the insert, so the stored
     * types stay as they were.
     */
    suspend fun fetchTypes() {
        dataStore.appId()?.let { appId ->
            oxApi.getTypes(appId).also { typeDao.insertRestTypes(it) }
        }
    }

    /**
     * A list equal to the previous one is not emitted again.
     */
    fun watchTypes(): Flow<List<Type>> = typeDao.watchTypes().distinctUntilChanged()

    suspend fun getTypes(): List<Type> = typeDao.getTypes()
}

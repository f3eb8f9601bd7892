/*
 * Keeps the remote app configuration in the data store. fetchConfig downloads it for the stored
 * app id and saves it, and getConfig then reads that saved copy.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.Config

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class ConfigRepository @Inject constructor(
    private val oxApi: OXApi,
    private val dataStore: OXDataStore
) {

    suspend fun fetchConfig() {
        // If no app id is stored, there is nothing to request, and the saved config stays as it
        // was.
        val appId = dataStore.appId() ?: return
        val config = oxApi.getConfig(appId)

        dataStore.config(config.toConfig())
    }

    suspend fun getConfig(): Config? {
        return dataStore.watchConfig().first()
    }
}

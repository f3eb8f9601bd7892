/*
 * Keeps the app's build version, connected user id, refresh token, token, app id and a
 * JSON-encoded Config in one Preferences DataStore. Each value has a suspending setter that writes
 * through edit, and a getter that uses runBlocking to block the calling thread until the first
 * snapshot is read. Some keys also have a watch function that returns a Flow, which emits again
 * whenever the store changes. Every instance shares the same file through the Context extension
 * below.
 */
package fr.velnerel.template.data.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.velnerel.template.data.vo.Config
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

/**
 * Declared at top level so the delegate gives one DataStore for this file name per process.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "OXDataStore")

@Singleton
class OXDataStore @Inject constructor(@ApplicationContext context: Context) {

    private val _dataStore: DataStore<Preferences> = context.dataStore

    companion object {
        /**
         * These key names are what is written to disk, so renaming one leaves values saved earlier
         * unreadable.
         */
        private val KEY_BUILD_VERSION = intPreferencesKey("KEY_BUILD_VERSION")
        private val KEY_USER_CONNECTED_ID = stringPreferencesKey("KEY_USER_CONNECTED_ID")
        private val KEY_REFRESH_TOKEN = stringPreferencesKey("KEY_REFRESH_TOKEN")
        private val KEY_TOKEN = stringPreferencesKey("KEY_TOKEN")
        private val KEY_APP_ID = stringPreferencesKey("KEY_APP_ID")
        private val KEY_CONFIG = stringPreferencesKey("KEY_CONFIG")
    }

    suspend fun setCurrentBuildVersion(currentBuildVersion: Int) {
        _dataStore.edit { preferences ->
            preferences[KEY_BUILD_VERSION] = currentBuildVersion
        }
    }

    // runBlocking holds the caller's thread while DataStore loads its first snapshot, which can
    // mean a disk read. A missing key gives null.
    fun getCurrentBuildVersion(): Int? = runBlocking {
        _dataStore.data.map { preferences ->
            preferences[KEY_BUILD_VERSION]
        }.firstOrNull()
    }

    // Passing null removes the key, so later reads return null and not an old id.
    suspend fun userConnectedID(userId: String?) {
        _dataStore.edit { preferences ->
            if (userId != null) {
                preferences[KEY_USER_CONNECTED_ID] = userId
            } else {
                preferences.remove(KEY_USER_CONNECTED_ID)
            }
        }
    }

    fun userConnectedID(): String? = runBlocking {
        _dataStore.data.map { preferences ->
            preferences[KEY_USER_CONNECTED_ID]
        }.firstOrNull()
    }

    // Emits the current value when collection starts and again after every edit to any key. An
    // edit to another key repeats the same id, because nothing filters out duplicates.
    fun watchUserConnectedId(): Flow<String?> = _dataStore.data.map { preferences ->
        preferences[KEY_USER_CONNECTED_ID]
    }

    suspend fun refreshToken(refreshToken: String?) {
        _dataStore.edit { preferences ->
            if (refreshToken != null) {
                preferences[KEY_REFRESH_TOKEN] = refreshToken
            } else {
                preferences.remove(KEY_REFRESH_TOKEN)
            }
        }
    }

    fun refreshToken(): String? = runBlocking {
        _dataStore.data.map { preferences ->
            preferences[KEY_REFRESH_TOKEN]
        }.firstOrNull()
    }

    fun watchRefreshToken(): Flow<String?> = _dataStore.data.map { preferences ->
        preferences[KEY_REFRESH_TOKEN]
    }

    suspend fun token(token: String?) {
        _dataStore.edit { preferences ->
            if (token != null) {
                preferences[KEY_TOKEN] = token
            } else {
                preferences.remove(KEY_TOKEN)
            }
        }
    }

    fun token(): String? = runBlocking {
        _dataStore.data.map { preferences ->
            preferences[KEY_TOKEN]
        }.firstOrNull()
    }

    fun watchToken(): Flow<String?> = _dataStore.data.map { preferences ->
        preferences[KEY_TOKEN]
    }

    // The parameter is named token, but its value is stored under KEY_APP_ID.
    suspend fun appId(token: String?) {
        _dataStore.edit { preferences ->
            if (token != null) {
                preferences[KEY_APP_ID] = token
            } else {
                preferences.remove(KEY_APP_ID)
            }
        }
    }

    fun appId(): String? = runBlocking {
        _dataStore.data.map { preferences ->
            preferences[KEY_APP_ID]
        }.firstOrNull()
    }

    // Unlike the string setters, a null config leaves the stored JSON as it was. The edit still
    // runs but writes nothing.
    suspend fun config(config: Config?) {
        _dataStore.edit { preferences ->
            config?.also {
                preferences[KEY_CONFIG] = Json.encodeToString(Config.serializer(), config)
            }
        }
    }

    // If the stored string does not decode as a Config, decodeFromString throws, and the exception
    // reaches the caller through runBlocking.
    fun config(): Config? = runBlocking {
        _dataStore.data.map { preferences ->
            preferences[KEY_CONFIG]?.let { Json.decodeFromString(Config.serializer(), it) }
        }.firstOrNull()
    }

    // Decoding runs again for every snapshot, including ones caused by changes to other keys.
    fun watchConfig(): Flow<Config?> = _dataStore.data.map { preferences ->
        preferences[KEY_CONFIG]?.let { Json.decodeFromString(Config.serializer(), it) }
    }
}

package fr.velnerel.template.data.utils

import com.auth0.android.jwt.JWT
import fr.velnerel.template.data.db.dao.AchievementsDao
import fr.velnerel.template.data.db.dao.FavoritesDao
import fr.velnerel.template.data.db.dao.QuizDao
import fr.velnerel.template.data.db.dao.RoadBookDao
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.rest.model.post.PostToken
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

/**
 * Manages user authentication
 */
@Singleton
class AuthManager @Inject constructor(
    private val dataStore: OXDataStore,
    private val oxApi: OXApi,
    private val quizDao: QuizDao,
    private val favoritesDao: FavoritesDao,
    private val achievementsDao: AchievementsDao,
    private val roadBookDao: RoadBookDao
) {

    private val mutex: Mutex = Mutex()

    fun isLogged(): Boolean {
        // The access token is not checked here, since getTokenOrRefresh can obtain a new one from
        // the refresh token.
        return dataStore.appId() != null && dataStore.refreshToken() != null
    }

    /**
     * Logs in user by saving its id, token and refreshToken
     *
     * @param userConnectedId [String] the id of the user
     * @param token [String] the current token
     * @param refreshToken [String] the refresh token
     */
    suspend fun logIn(userConnectedId: String?, token: String?, refreshToken: String?) {
        dataStore.userConnectedID(userConnectedId)
        dataStore.token(token)
        dataStore.refreshToken(refreshToken)
    }

    /**
     * Logs out user and clears the local user data
     *
     */
    suspend fun logOut() {
        dataStore.userConnectedID(null)
        dataStore.token(null)
        dataStore.refreshToken(null)
        // The DAO deletes run on the IO dispatcher so callers on the main thread are not blocked;
        // the credentials are cleared first, so isLogged is already false while the deletes run.
        withContext(Dispatchers.IO) {
            quizDao.deleteQuizzes()
            favoritesDao.deleteFavorites()
            achievementsDao.deleteAchievements()
            roadBookDao.deleteRoadBooks()
        }
    }

    /**
     * Refresh the token by calling the api and saves the result
     *
     * @param refreshToken [String] the current refresh token
     * @throws Exception if error during api call
     *
     * @return [String] the token in case of success
     */
    private suspend fun refreshTokenFromApi(refreshToken: String): String? {
        try {
            // With no stored app id, an empty string is sent rather than skipping the call.
            val appId = dataStore.appId() ?: ""
            val postToken = PostToken(refreshToken, appId)
            val refresh = oxApi.getNewToken(postToken)
            // Both tokens are stored before returning, so the next call reads the pair the server
            // just issued.
            dataStore.token(refresh.token)
            dataStore.refreshToken(refresh.refresh_token)
            return refresh.token
        } catch (error: HttpException) {
            // A 401 means the refresh token was rejected, so the session is cleared and callers
            // get an IOException instead of the HTTP error.
            if (error.code() == 401) {
                logOut()
                throw IOException("Invalid token")
            }
            throw error
        } catch (exception: Exception) {
            Timber.e(exception)
            throw exception
        }
    }

    /**
     * Returns a token after checking if it is expired
     *
     * @param forceRefresh [Boolean] if `true` will force the refresh of the token even if still valid, if `false` will
     * check the expiration date of the current valid token. Default is `false`
     *
     * @return [String] the current token, or `null` if no token is stored
     */
    suspend fun getTokenOrRefresh(forceRefresh: Boolean = false): String? {
        // The lock serializes refreshes, so concurrent callers never send the same refresh token
        // twice; a second caller waits and then reads the token the first one stored.
        mutex.withLock {
            val token = dataStore.token()
            val refreshToken = dataStore.refreshToken()
            if (token == null || refreshToken == null) {
                return null
            }
            if (forceRefresh) {
                return refreshTokenFromApi(refreshToken)
            }
            if (!isTokenExpired(token)) {
                return token
            }
            return refreshTokenFromApi(refreshToken)
        }
    }

    /**
     * Checks if the given token is expired, an unparsable token counts as expired
     *
     * @param token [String] jwt token
     *
     * @return [Boolean] `true` if token expired of `false` if still active
     */
    private fun isTokenExpired(token: String): Boolean {
        val jwt = try {
            JWT(token)
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
        // A leeway of 0 seconds treats the token as expired from its exact expiry time, and a null
        // jwt from a parse failure also counts as expired.
        return jwt?.isExpired(0) ?: true
    }
}

/*
 * Handles the connected user's account through the REST APIs and mirrors the results locally.
 * createAccount, signIn and the account updates hand the returned id and tokens to AuthManager and
 * cache the returned record through UserDao. Reads of the user come only from that local cache,
 * keyed by the connected id kept in OXDataStore. Calls that need an app id quietly send nothing
 * when OXDataStore has none.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.db.dao.UserDao
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.rest.OXLoggedApi
import fr.velnerel.template.data.rest.model.post.PostAccount
import fr.velnerel.template.data.rest.model.post.PostLogin
import fr.velnerel.template.data.rest.model.post.PostPasswordForgotten
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.User
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

class UserRepository @Inject constructor(
    private val oxApi: OXApi,
    private val oxLoggedApi: OXLoggedApi,
    private val authManager: AuthManager,
    private val userDao: UserDao,
    private val dataStore: OXDataStore
) {

    suspend fun createAccount(
        username: String?,
        email: String?,
        password: String?,
        lastname: String? = null,
        firstName: String? = null
    ): User? {
        // Without an app id no request is sent and the function falls through to return null.
        dataStore.appId()?.let { appId ->
            val postAccount = PostAccount(appId, username, email, password, lastname, firstName)
            oxApi.createAccount(postAccount).run {
                authManager.logIn(id, token, refresh_token)
                userDao.insertRestConnectedUser(this)
                // This return leaves the whole function, so the final null is reached only when
                // the app id is missing.
                return toUser()
            }
        }
        return null
    }

    suspend fun deleteAccount(): Boolean {
        val answer = oxLoggedApi.deleteAccount()
        // Only a 204 counts as success; any other code, including another 2xx, returns false and
        // keeps the session.
        if (answer.isSuccessful && answer.code() == 204) {
            logout()
            return true
        }
        return false
    }

    suspend fun signIn(username: String?, password: String?): User? {
        dataStore.appId()?.let { appId ->
            val login = PostLogin(username, appId, password)
            oxApi.login(login).run {
                authManager.logIn(id, token, refresh_token)
                userDao.insertRestConnectedUser(this)
                return toUser()
            }
        }
        return null
    }

    suspend fun resetPassword(email: String?) {
        // With no app id this returns without a request and without throwing.
        dataStore.appId()?.let { appId ->
            // An unknown address answers an error status: the caller reads it as an HttpException
            oxApi.passwordForgotten(PostPasswordForgotten(email, appId)).let { if (!it.isSuccessful) throw HttpException(it) }
        }
    }

    private suspend fun updateAccount(
        firstname: String?,
        lastname: String?,
        username: String?,
        email: String?,
        password: String? = ""
    ) {
        // A missing app id ends the update silently, with no request and no cache change.
        val appId = dataStore.appId() ?: return
        val account = PostAccount(appId, username, email, password, lastname, firstname)
        oxLoggedApi.updateAccount(account).run {
            authManager.logIn(id, token, refresh_token)
            userDao.insertRestConnectedUser(this)
        }
    }

    suspend fun sendPicture(file: File) {
        // The file is always labelled image/jpeg, whatever its real format, and goes in the
        // multipart field named picture.
        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("picture", file.name, requestFile)

        oxLoggedApi.postPicture(body).run {
            // Only the cached record is refreshed here; the tokens in AuthManager are left
            // unchanged.
            userDao.insertRestConnectedUser(this)
        }
    }

    /**
     * flatMapLatest drops the previous user's DAO stream whenever the connected id changes, and
     * distinctUntilChanged suppresses repeats of an equal User.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun watchConnectedUser(): Flow<User?> =
        dataStore.watchUserConnectedId().flatMapLatest { userDao.watchUser(it ?: "") }.distinctUntilChanged()

    /**
     * Returns null when no id is stored; it never calls the network.
     */
    suspend fun getConnectedUser(): User? = dataStore.userConnectedID()?.let { userDao.getUser(it) }

    fun isLogged() = authManager.isLogged()

    suspend fun logout() = authManager.logOut()

    suspend fun changePassword(password: String?) {
        // The other fields are copied from the cache so the update resends them unchanged; with no
        // cached user they are all null.
        val user = getConnectedUser()
        updateAccount(user?.firstname, user?.lastname, user?.username, user?.email, password)
    }

    suspend fun changeData(firstName: String?, lastName: String?, email: String?, username: String?) {
        updateAccount(firstName, lastName, username, email)
    }
}

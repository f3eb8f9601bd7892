/*
 * Sends every request with a Bearer token from AuthManager, and throws NotLoggedException before
 * any network call when no user is logged in. A 401 reply is closed, a token is fetched again with
 * getTokenOrRefresh(true) and the request is sent once more; that second response is returned
 * whatever its code.
 */
package fr.velnerel.template.data.rest

import fr.velnerel.template.data.NotLoggedException
import fr.velnerel.template.data.utils.AuthManager
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp interceptor which add the authorization header from the AuthManager
 */
class AuthInterceptor @Inject constructor(
    private val authManager: AuthManager
) : Interceptor {

    /**
     * runBlocking holds the OkHttp thread while the suspending token lookup runs, because
     * intercept itself cannot suspend.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {

        if(!authManager.isLogged()){
            throw NotLoggedException()
        }

        val resp = getNewToken(chain)
        if(resp.code == 401){
            resp.close()

            val newToken = authManager.getTokenOrRefresh(true)

            return@runBlocking chain.proceed(getNewRequest(chain, newToken))
        }
        else{
            return@runBlocking resp
        }
    }

    @Suppress("DeferredIsResult")
    private suspend fun getNewToken(chain: Interceptor.Chain): Response {
        val token = authManager.getTokenOrRefresh()
        return chain.proceed(getNewRequest(chain, token))
    }

    /**
     * Built from the chain's original request each time, so the retry carries one Authorization
     * header, not two.
     */
    private fun getNewRequest(chain: Interceptor.Chain, token: String?) = chain.request()
        .newBuilder()
        .addHeader(KEY_AUTH, "$KEY_AUTH_SCHEME $token")
        .build()

    companion object {
        private const val KEY_AUTH = "Authorization"
        private const val KEY_AUTH_SCHEME = "Bearer"
    }
}

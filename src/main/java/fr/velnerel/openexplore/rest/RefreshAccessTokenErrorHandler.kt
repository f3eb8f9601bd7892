/*
 * Maps errors from the token refresh chain. An HTTP 401 becomes NeedToRelogException, and any
 * other error passes on unchanged; both are returned as failed Singles.
 */
package fr.velnerel.openexplore.rest

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import retrofit2.HttpException

import timber.log.Timber

internal object RefreshAccessTokenErrorHandler : Function<Throwable, SingleSource<*>> {
    /**
     * Only an HttpException with code 401 is turned into NeedToRelogException. For example, a 500
     * or an IOException keeps its own type.
     */
    override fun apply(t: Throwable): SingleSource<*> = if (t is HttpException && t.code() == 401) {
        Timber.e(t, "[OX][ERROR] -> getObsRefreshAccessToken: 401 We need to relog")
        Single.error<Any>(NeedToRelogException())
    } else {
        Single.error<Any>(t)
    }
}

package fr.velnerel.openexplore.rest

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import retrofit2.HttpException

// On a 401 answer the access token is refreshed before the query is retried; other errors are passed on.
internal class OXApiHelperStartQueryLoggedError<T, R>(private val parent: OXApiHelperStartQueryLogged<T, R>) : Function<Throwable, SingleSource<out T>> {
    override fun apply(e: Throwable): SingleSource<out T> {
        return when (e) {
            is HttpException -> if (e.code() == 401) {
                // Only a 401 leads to a token refresh; this hands the original query to the helper
                // for the retry.
                parent.helper.getObsRefreshAccessToken(parent.query)
            } else {
                // Any other HTTP status is passed on to the subscriber unchanged.
                Single.error(e)
            }

            else -> Single.error(e)
        }
    }
}

/*
 * Chooses how an authenticated query starts. When the web service may be called, the query runs at
 * once, and a 401 reply leads to a token refresh before a retry. Otherwise the helper refreshes
 * the access token first.
 */
package fr.velnerel.openexplore.rest

import io.reactivex.Single
import io.reactivex.functions.Function

internal class OXApiHelperStartQueryLogged<T, R>(val helper: OXApiHelper, val query: Single<T>) : Function<Boolean, Single<T>> {
    override fun apply(@io.reactivex.annotations.NonNull canCallWS: Boolean): Single<T> {
        return if (canCallWS) {
            query.onErrorResumeNext(OXApiHelperStartQueryLoggedError(this))
        } else {
            helper.getObsRefreshAccessToken(query)
        }
    }
}

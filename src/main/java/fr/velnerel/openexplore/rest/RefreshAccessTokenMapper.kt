/*
 * Chains a request after a token refresh. RefreshTokenCallable first stores the refresh Result,
 * and the given query is subscribed only if that succeeds.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.rest.model.GetTokenResponse

import io.reactivex.Single
import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

internal class RefreshAccessTokenMapper<T>(private val query: Single<T>) : Function<Result<GetTokenResponse>, Single<T>> {
    override fun apply(tokenResponse: Result<GetTokenResponse>): Single<T> =
            Single
                    .fromCallable(RefreshTokenCallable(tokenResponse))
                    .flatMap { query }
}

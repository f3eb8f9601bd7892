/*
 * Passes a Retrofit Result through unchanged. It wraps the Result in a Single that emits it at
 * once, so it can be returned from a flatMap step.
 */
package fr.velnerel.openexplore.rest

import io.reactivex.Single
import io.reactivex.functions.Function

import retrofit2.adapter.rxjava2.Result

internal object OXApiHelperStartQueryNotLogged : Function<Result<out Any>, Single<Result<out Any>>> {
    override fun apply(@io.reactivex.annotations.NonNull result: Result<out Any>): Single<Result<out Any>> {
        return Single.just(result)
    }
}

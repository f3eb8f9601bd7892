package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.rest.model.GetTokenResponse

import io.realm.Realm

import java.util.concurrent.Callable

import retrofit2.adapter.rxjava2.Result

internal class RefreshTokenCallable(private val tokenResponse: Result<GetTokenResponse>) : Callable<Unit?> {
    /**
     * A missing response or body yields null and writes nothing; the Realm is closed by use even
     * if the transaction throws.
     */
    override fun call(): Unit? = tokenResponse.response()?.body()?.let { body ->
        Realm.getDefaultInstance().use {
            it.executeTransaction(RefreshTokenTransaction(body))
        }
    }
}

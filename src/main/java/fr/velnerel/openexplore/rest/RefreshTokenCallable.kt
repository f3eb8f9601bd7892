package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.rest.model.GetTokenResponse

import io.realm.Realm

import java.util.concurrent.Callable

import retrofit2.HttpException
import retrofit2.adapter.rxjava2.Result

internal class RefreshTokenCallable(private val tokenResponse: Result<GetTokenResponse>) : Callable<Unit?> {
    /**
     * A failed call throws its error and a refused one an HttpException, so the Single fails with
     * it (a 401 then becomes NeedToRelogException); a missing body writes nothing. The Realm is
     * closed by use even if the transaction throws.
     */
    override fun call(): Unit? {
        val response = tokenResponse.response() ?: throw tokenResponse.error()!!
        if (!response.isSuccessful) throw HttpException(response)
        response.body()?.let { body ->
            Realm.getDefaultInstance().use {
                it.executeTransaction(RefreshTokenTransaction(body))
            }
        }
        return Unit
    }
}

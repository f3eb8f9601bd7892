/*
 * Writes the body of a Retrofit Result into Realm as a model object in one transaction.
 */
package fr.velnerel.openexplore.rest

import io.realm.Realm
import io.realm.RealmModel

import retrofit2.adapter.rxjava2.Result

internal class DelTrailCommentTransaction(private val result: Result<*>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // This throws if there is no response or no body, or if the body is not a RealmModel.
        // Realm then cancels the transaction and rethrows.
        realm.insertOrUpdate(result.response()!!.body()!! as RealmModel)
    }
}

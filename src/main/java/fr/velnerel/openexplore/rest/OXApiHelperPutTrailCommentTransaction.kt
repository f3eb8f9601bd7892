/*
 * Stores the body of a finished Retrofit Result in Realm, casting it to RealmModel whatever its
 * declared type.
 */
package fr.velnerel.openexplore.rest

import io.realm.Realm
import io.realm.RealmModel

import retrofit2.adapter.rxjava2.Result

internal class OXApiHelperPutTrailCommentTransaction(private val res: Result<out Any>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Both !! throw when the Result holds an error instead of a response, or when the response
        // has no body.
        val o = res.response()!!.body()!!
        realm.insertOrUpdate(o as RealmModel)
    }
}

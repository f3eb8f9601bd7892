/*
 * Writes a received list of model objects into Realm in one transaction, inserting or updating
 * each.
 */
package fr.velnerel.openexplore.rest

import io.realm.Realm
import io.realm.RealmModel

internal class GetTrailsTransaction(private val body: List<RealmModel>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(body)
    }
}

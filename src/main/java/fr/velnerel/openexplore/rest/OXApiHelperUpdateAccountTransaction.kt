/*
 * A Realm transaction that writes the connected user returned by the server, inserting it or
 * updating the stored copy.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.ConnectedUser

import io.realm.Realm

internal class OXApiHelperUpdateAccountTransaction(private val user: ConnectedUser) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(user)
    }
}

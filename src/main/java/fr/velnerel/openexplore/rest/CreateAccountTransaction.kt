/*
 * Saves the account returned by the server as the stored ConnectedUser inside one Realm
 * transaction.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.ConnectedUser

import io.realm.Realm

internal class CreateAccountTransaction(private val body: ConnectedUser) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Only id, token and refresh_token are copied into a new object, so any other data in body
        // is not written.
        realm.insertOrUpdate(ConnectedUser(body.id, body.token, body.refresh_token))
    }
}

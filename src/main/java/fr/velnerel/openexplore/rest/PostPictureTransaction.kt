/*
 * Writes the given ConnectedUser to Realm in one transaction, inserting it or replacing the stored
 * copy.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.ConnectedUser

import io.realm.Realm

internal class PostPictureTransaction(private val body: ConnectedUser) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(body)
    }
}

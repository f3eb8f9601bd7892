/*
 * Writes the given Point to Realm in one transaction, inserting it or replacing the stored copy.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.Point

import io.realm.Realm

internal class DelPointCommentTransaction(private val point: Point) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(point)
    }
}

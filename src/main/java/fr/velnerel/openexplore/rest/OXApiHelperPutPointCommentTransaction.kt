/*
 * A Realm transaction that writes the point returned after editing a comment, inserting it or
 * updating the stored copy.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.Point

import io.realm.Realm

internal class OXApiHelperPutPointCommentTransaction(private val point: Point) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(point)
    }
}

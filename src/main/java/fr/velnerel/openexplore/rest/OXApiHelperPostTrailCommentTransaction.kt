/*
 * A Realm transaction that writes the trail returned after posting a comment, inserting it or
 * updating the stored copy.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.Trail

import io.realm.Realm

internal class OXApiHelperPostTrailCommentTransaction(private val trail: Trail) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(trail)
    }
}

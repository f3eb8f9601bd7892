/*
 * Replaces the comment list of one stored Trail with the comments just received.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.Comment
import fr.velnerel.openexplore.model.Trail

import io.realm.Realm
import io.realm.RealmList

internal class TrailCommentsTransaction(private val body: List<Comment>, private val consumer: TrailCommentsConsumer) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm
                .where(Trail::class.java)
                .equalTo("id", consumer.trail)
                .findFirst()?.comments = RealmList<Comment>().apply {
            addAll(body)
        }
    }
}

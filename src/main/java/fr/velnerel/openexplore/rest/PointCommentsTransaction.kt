/*
 * Replaces the comment list of one stored Point with the comments just received.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.Comment
import fr.velnerel.openexplore.model.Point

import io.realm.Realm
import io.realm.RealmList

internal class PointCommentsTransaction(private val body: List<Comment>, private val consumer: PointCommentsConsumer) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm
                .where(Point::class.java)
                .equalTo("id", consumer.point)
                .findFirst()?.comments = RealmList<Comment>().apply {
            addAll(body)
        }
    }
}

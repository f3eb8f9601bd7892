/*
 * Realm comment record, listed by IComments holders and stored under a unique id.
 */
package fr.velnerel.openexplore.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Timestamps default to 0, not null, so the deleted-at filters also exclude 0.
 */
@RealmClass
open class Comment(
        @PrimaryKey
        var id: String = "",
        var comment: String? = null,
        var user: User? = null,
        var created_at: Long? = 0,
        var updated_at: Long? = 0,
        var deleted_at: Long? = 0)
    : RealmObject()

/*
 * Media is a Realm-persisted record keyed by id, with helpers that read the two halves of its
 * mime_type string.
 */
package fr.velnerel.openexplore.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Media(
    @PrimaryKey
    var id: String = "",
    var link: String? = null,
    var created_at: Long? = 0,
    var updated_at: Long? = 0,
    var deleted_at: Long? = 0,
    var name: String? = "",
    var mime_type: String? = "",
    var order: Int = 0,
    var tag: String? = ""
) : RealmObject() {
    /**
     * Splits mime_type on "/" and takes the first piece, so "image/png" gives "image"; a null
     * mime_type gives null, and a value with no slash comes back whole.
     */
    fun getMimeTypeFirstPart(): String? {
        return mime_type?.split("/")?.firstOrNull()
    }

    /**
     * Takes the last piece of the same split, so "image/png" gives "png" and "video/mp4" gives
     * "mp4".
     */
    fun getMimeTypeLastPart(): String? {
        return mime_type?.split("/")?.lastOrNull()
    }
}

/*
 * Point is a Realm-persisted map location keyed by id that owns lists of media, custom fields and
 * comments. It exposes those lists through the IMedias, IComments and ICustomFields interfaces,
 * and it sorts by name through Comparable.
 */
package fr.velnerel.openexplore.model

import fr.velnerel.openexplore.interfaces.IComments
import fr.velnerel.openexplore.interfaces.ICustomFields
import fr.velnerel.openexplore.interfaces.IMedias
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Point(
    @PrimaryKey
    var id: String = "",
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var name: String? = null,
    var description: String? = null,
    var medias: RealmList<Media> = RealmList(),
    var custom_fields: RealmList<CustomField> = RealmList(),
    var comments: RealmList<Comment> = RealmList(),
    var created_at: Long? = 0,
    var updated_at: Long? = 0,
    var deleted_at: Long? = 0,
    var types_id: RealmList<String> = RealmList(),
    var is_favorite: Boolean? = false
) : RealmObject(), Comparable<Point>, IMedias, IComments, ICustomFields {

    /**
     * The names are compared case-sensitively only when both are non-null and non-empty, so
     * "Alpha" sorts before "Beta"; if either name is missing, the two points count as equal.
     */
    override fun compareTo(other: Point): Int {
        if (!this.name.isNullOrEmpty() && !other.name.isNullOrEmpty()) {
            return this.name!!.compareTo(other.name!!)
        }
        return 0
    }

    /**
     * This is an extension on the IMedias receiver, but this@Point makes it return this point's
     * own medias list, whatever the receiver is.
     */
    override fun IMedias.getAllMedias(): RealmList<Media> {
        return this@Point.medias
    }

    /**
     * Returns this point's comments list, in the same way as getAllMedias.
     */
    override fun IComments.getAllComments(): RealmList<Comment> {
        return this@Point.comments
    }

    /**
     * Returns this point's custom_fields list, in the same way as getAllMedias.
     */
    override fun ICustomFields.getAllCustomFields(): RealmList<CustomField> {
        return this@Point.custom_fields
    }
}

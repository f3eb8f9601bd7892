/*
 * Realm-persisted type keyed by a string id, with optional picture, name and color strings;
 * display_order defaults to 0, while the three _at Longs default to null.
 */
package fr.velnerel.openexplore.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Type(
        @PrimaryKey var id: String = "",
        var picture: String? = null,
        var name: String? = null,
        var color: String? = null,
        var display_order: Int? = 0,
        var created_at: Long? = null,
        var updated_at: Long? = null,
        var deleted_at: Long? = null
) : RealmObject()

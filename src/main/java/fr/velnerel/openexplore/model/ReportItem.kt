/*
 * Realm-persisted report entry keyed by a string id; text and picture default to null, and the
 * three _at Long fields default to 0.
 */
package fr.velnerel.openexplore.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class ReportItem(
        @PrimaryKey var id: String = "",
        var text: String? = null,
        var picture: String? = null,
        var created_at: Long? = 0,
        var updated_at: Long? = 0,
        var deleted_at: Long? = 0
) : RealmObject()

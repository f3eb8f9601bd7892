/*
 * Realm-persisted report subject keyed by a string id, with an optional title and a report_type
 * Int defaulting to ReportType.DEFAULT's id.
 */
package fr.velnerel.openexplore.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class ReportSubject(
        @PrimaryKey var id: String = "",
        var title: String? = null,
        var report_type: Int = ReportType.DEFAULT.id
) : RealmObject()

/*
 * Report is a Realm-persisted report record keyed by id, holding its location, title, items,
 * subject and a state code.
 */
package fr.velnerel.openexplore.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * report_state holds a ReportState id and starts at NEW. Unlike Point, latitude and longitude
 * default to null, not zero.
 */
@RealmClass
open class Report(
    @PrimaryKey
    var id: String = "",
    var latitude: Double? = null,
    var longitude: Double? = null,
    var address: String? = null,
    var title: String? = null,
    var created_at: Long? = 0,
    var updated_at: Long? = 0,
    var deleted_at: Long? = 0,
    var report_state: Int = ReportState.NEW.id,
    var report_items: RealmList<ReportItem>? = RealmList(),
    var report_subject: ReportSubject? = null
) : RealmObject()

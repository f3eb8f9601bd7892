/*
 * Stores a user record in Realm, keyed by a unique string id, with optional profile fields and
 * Long timestamps.
 */
package fr.velnerel.openexplore.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Every constructor parameter has a default, so Kotlin emits the no-argument constructor Realm
 * needs, and the class stays open so Realm can subclass it.
 */
@SuppressWarnings("unused")
@RealmClass
open class User(

    @PrimaryKey
    var id: String = "",

    var username: String? = null,
    var email: String? = null,
    var application_id: String? = null,

    var picture: String? = null,

    //todo Use ZonedDateTime
    var created_at: Long? = null,
    var updated_at: Long? = null,
    var deleted_at: Long? = null,

    var lastname: String? = null,
    var firstname: String? = null
) : RealmObject()

/*
 * Realm record pairing a value with a tag; getCustomFieldsForTag returns the first tag match.
 */
package fr.velnerel.openexplore.model

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class CustomField(
        var id: String = "",
        var value: String? = null,
        var tag: String? = null)
    : RealmObject()

package fr.velnerel.openexplore.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Class used to manage the connected user.
 */
@RealmClass
open class ConnectedUser(
        @PrimaryKey
        var id: String = "",

        var token: String? = null,
        var refresh_token: String? = null,
        var user: User? = null)
    : RealmObject()

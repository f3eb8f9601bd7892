package fr.velnerel.openexplore.ext

import fr.velnerel.openexplore.interfaces.IMedias
import fr.velnerel.openexplore.model.Media
import fr.velnerel.openexplore.utils.OpenExplore
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

/**
 * Returns a RealmResults<Media> containing all of the related media in a sorted order.
 * @param T: the generic type have to be in IMedias
 * @param fieldName: the name of the field in which we want to get a sorted RealmResults.
 * @param isDescending: if the RealmResults we want is ordered by descending, default is false.
 * @return a RealmResults<Media> sorted by the given field.
 */
fun <T: IMedias> T.getMediasSortedBy(fieldName: String, isDescending: Boolean = false): RealmResults<Media>? =  OpenExplore.sort(getAllMedias(), fieldName, isDescending)

/**
 * Returns a RealmResults<Media> containing all of the related media that has been updated at least once.
 * @param T: the generic type have to be in IMedias
 * @param isDescending: if the RealmResults we want is ordered by descending, default is false.
 * @return a RealmResults<Media> sorted by update date.
 */
fun <T: IMedias> T.getMediasUpdatedAtLeastOnce(isDescending: Boolean = false): RealmResults<Media> {
    // The Realm opened here is closed as soon as findAll returns; the results come from the
    // RealmList of this object.
    return Realm.getDefaultInstance().use { realm ->
        getAllMedias().where().notEqualTo("updated_at", null as String?)
                .sort("updated_at", if (isDescending) Sort.DESCENDING else Sort.ASCENDING)
                .findAll()
    }
}

/**
 * Returns a RealmResults<Media> containing all of the related media that has been deleted at least once.
 * @param T: the generic type have to be in IMedias
 * @param isDescending: if the RealmResults we want is ordered by descending, default is false.
 * @return a RealmResults<Media> sorted by deletion date.
 */
fun <T: IMedias> T.getMediasDeletedAtLeastOnce(isDescending: Boolean = false): RealmResults<Media> {
    // deleted_at defaults to 0 rather than null, so only media whose deletion date is neither null
    // nor 0 pass this filter.
    return Realm.getDefaultInstance().use { realm ->
        getAllMedias().where().isNotNull("deleted_at").notEqualTo("deleted_at", 0L)
                .sort("deleted_at", if (isDescending) Sort.DESCENDING else Sort.ASCENDING)
                .findAll()
    }
}

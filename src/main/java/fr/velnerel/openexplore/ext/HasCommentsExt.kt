package fr.velnerel.openexplore.ext

import fr.velnerel.openexplore.interfaces.IComments
import fr.velnerel.openexplore.model.Comment
import fr.velnerel.openexplore.utils.OpenExplore
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

/**
 * Returns a RealmResults<Comment> containing all of the related comments in a sorted order.
 * @param T: the generic type have to be in IComments.
 * @param fieldName: the name of the field in which we want to get a sorted RealmResults.
 * @param isDescending: if the RealmResults we want is ordered by descending, default is false.
 * @return a RealmResults sorted by the given field.
 */
fun <T: IComments> T.getCommentsSortedBy(fieldName: String, isDescending: Boolean = false): RealmResults<Comment>? =  OpenExplore.sort(getAllComments(), fieldName, isDescending)

/**
 * Returns a RealmResults<Comment> containing all of the related comments that have been updated at least once.
 * @param T: the generic type have to be in IComments.
 * @param isDescending: if the RealmResults we want is ordered by descending, default is false.
 * @return a RealmResults sorted by update date.
 */
fun <T: IComments> T.getCommentsUpdatedAtLeastOnce(isDescending: Boolean = false): RealmResults<Comment> {
    // The default Realm instance is opened only to be closed by use; the query runs on the
    // RealmList of this object, not on that instance.
    return Realm.getDefaultInstance().use { realm ->
        getAllComments().where().notEqualTo("updated_at", null as String?)
                .sort("updated_at", if (isDescending) Sort.DESCENDING else Sort.ASCENDING)
                .findAll()
    }
}

/**
 * Returns a RealmResults<Comment> containing all of the related comments that have been deleted at least once.
 * @param T: the generic type have to be in IComments.
 * @param isDescending: if the RealmResults we want is ordered by descending, default is false.
 * @return a RealmResults sorted by deletion date.
 */
fun <T: IComments> T.getCommentsDeletedAtLeastOnce(isDescending: Boolean = false): RealmResults<Comment> {
    // deleted_at, declared as Long in Comment, defaults to 0 rather than null, so only comments
    // whose deletion date is neither null nor 0 pass this filter.
    return Realm.getDefaultInstance().use { realm ->
        this.getAllComments().where().isNotNull("deleted_at").notEqualTo("deleted_at", 0L)
                .sort("deleted_at", if (isDescending) Sort.DESCENDING else Sort.ASCENDING)
                .findAll()
    }
}

/*
 * Provides Realm lookups for points, trails, comments and the connected user, plus sorting and
 * distance helpers. Each query opens the default Realm and, for points and trails, can narrow by
 * the favourite flag. It then runs findAll and passes the results to the Realm sort overload, so
 * most ordering happens in the database. Distance ordering is the exception: points are fetched
 * ordered by id, paired in LocatedPoint with their straight-line distance to a device location,
 * then sorted in memory by the list overload. All three sort overloads share one flag: false means
 * ascending, true means descending.
 */
package fr.velnerel.openexplore.utils

import android.location.Location
import fr.velnerel.openexplore.model.Comment
import fr.velnerel.openexplore.model.ConnectedUser
import fr.velnerel.openexplore.model.Point
import fr.velnerel.openexplore.model.Trail
import fr.velnerel.openexplore.model.other.LocatedPoint
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

object OpenExplore {

    // == SORT ==

    internal fun <T : RealmObject> sort(list: RealmResults<T>, fieldName: String, isDescending: Boolean): RealmResults<T> {
        // Realm's sort returns a new sorted RealmResults and leaves the given one as it was, so
        // callers must use the returned value.
        return if (isDescending) {
            list.sort(fieldName, Sort.DESCENDING)
        } else {
            list.sort(fieldName, Sort.ASCENDING)
        }
    }

    /**
     * Turns the list into a query over its own elements so Realm can sort it by field name, which
     * yields RealmResults and not a RealmList.
     */
    internal fun <T : RealmObject> sort(list: RealmList<T>, fieldName: String, isDescending: Boolean): RealmResults<T> {
        return sort(list.where().findAll(), fieldName, isDescending)
    }

    /**
     * sortedBy is stable and puts null keys first. For descending, the whole sorted list is
     * reversed, so nulls end up last and equal keys come out in reverse input order.
     */
    internal fun <T, R : Comparable<R>> sort(list: List<T>, selector: (T) -> R?, isDescending: Boolean): List<T> {
        return if (isDescending) {
            list.sortedBy(selector).reversed()
        } else {
            list.sortedBy(selector)
        }
    }

    // == DISTANCE ==

    fun getDistanceBetweenPointAndLocation(point: Point, location: Location?): Float? {
        // Returns null when the location or either coordinate is missing, so a point without
        // coordinates gets no distance and does not fail.
        return (if (location != null && point.latitude != null && point.longitude != null) {
            // A throwaway Location is built only to call Android's distanceTo, which returns
            // metres.
            val pointLocation = Location("")
            pointLocation.latitude = point.latitude!!
            pointLocation.longitude = point.longitude!!
            pointLocation.distanceTo(location)
        } else {
            null
        })
    }

    /**
     * Keeps the input order and yields exactly one LocatedPoint per point, with a null distance
     * where none can be computed.
     */
    fun getDistanceBetweenPointAndLocationForList(points: RealmResults<Point>, location: Location?): List<LocatedPoint> {
        val list: MutableList<LocatedPoint> = mutableListOf()
        for (point in points) {
            list.add(LocatedPoint(point, getDistanceBetweenPointAndLocation(point, location)))
        }
        return list
    }

    // == QUERIES POINT ==

    private fun pointFilterFavoriteValue(realmQuery: RealmQuery<Point>, isFavorite: Boolean? = null): RealmQuery<Point> {
        // Null leaves the query unfiltered, while true or false keeps only that favourite value.
        // equalTo changes the query in place, so its return value can be ignored.
        isFavorite?.let {
            if (isFavorite) {
                realmQuery.equalTo("is_favorite", true)
            } else {
                realmQuery.equalTo("is_favorite", false)
            }
        }

        return realmQuery
    }

    fun getAllPointsSortedBy(fieldName: String, isDescending: Boolean = false, isFavorite: Boolean? = null): RealmResults<Point> {
        // The filter is applied before findAll so only matching points are fetched. fieldName must
        // name a sortable field of Point.
        return Realm.getDefaultInstance().use {
            val realmQuery = it.where(Point::class.java)
            pointFilterFavoriteValue(realmQuery, isFavorite)
            sort(realmQuery.findAll(), fieldName, isDescending)
        }
    }

    // It is prerequisite to have latitude and longitude
    fun getAllPointsSortedByDistance(location: Location, isDescending: Boolean = false, isFavorite: Boolean? = null): List<LocatedPoint> {
        // Points are fetched in id order first, and the later sort is stable, so ascending ties
        // keep id order. Example: distances 50, null, 20 become null, 20, 50 ascending and 50, 20,
        // null descending.
        val points = getDistanceBetweenPointAndLocationForList(getAllPointsSortedBy("id", isDescending, isFavorite), location)
        return sort(points, { it.distance }, isDescending)
    }

    fun getAllPointsWithCustomFieldTag(tag: String, isDescending: Boolean = false, isFavorite: Boolean? = null): RealmResults<Point> {
        return Realm.getDefaultInstance().use {
            // Matches points whose custom_fields link holds the given tag; the results are ordered
            // by id.
            val realmQuery = it.where(Point::class.java).equalTo("custom_fields.tag", tag)
            pointFilterFavoriteValue(realmQuery, isFavorite)
            sort(realmQuery.findAll(), "id", isDescending)
        }
    }

    // == QUERIES TRAIL ==

    private fun trailFilterFavoriteValue(realmQuery: RealmQuery<Trail>, isFavorite: Boolean? = null): RealmQuery<Trail> {
        // Uses the same null, true or false rule as the point filter, applied to trails.
        isFavorite?.let {
            if (isFavorite) {
                realmQuery.equalTo("is_favorite", true)
            } else {
                realmQuery.equalTo("is_favorite", false)
            }
        }

        return realmQuery
    }

    fun getAllTrailsSortedBy(fieldName: String, isDescending: Boolean = false, isFavorite: Boolean? = null): RealmResults<Trail> {
        // Mirrors the point version: an optional favourite filter, then a database sort on
        // fieldName.
        return Realm.getDefaultInstance().use {
            val realmQuery = it.where(Trail::class.java)
            trailFilterFavoriteValue(realmQuery, isFavorite)
            sort(realmQuery.findAll(), fieldName, isDescending)
        }
    }

    fun getAllTrailsWithCustomFieldTag(tag: String, isDescending: Boolean = false, isFavorite: Boolean? = null): RealmResults<Trail> {
        // Returns trails linked to a custom field with this tag, ordered by id.
        return Realm.getDefaultInstance().use {
            val realmQuery = it.where(Trail::class.java).equalTo("custom_fields.tag", tag)
            trailFilterFavoriteValue(realmQuery, isFavorite)
            sort(realmQuery.findAll(), "id", isDescending)
        }
    }

    // == QUERIES COMMENT ==

    fun getAllCommentsOfUserId(userId: String, isDescending: Boolean = false): RealmResults<Comment> {
        return Realm.getDefaultInstance().use {
            // Follows the user link to select one user's comments, sorted on created_at ascending
            // unless isDescending is set.
            sort(it.where(Comment::class.java).equalTo("user.id", userId).findAll(), "created_at", isDescending)
        }
    }

    // == QUERIES USER ==

    fun getConnectedUser(): ConnectedUser? {
        return Realm.getDefaultInstance().use {
            // Takes the first stored ConnectedUser, or null when none is stored; any further
            // ConnectedUser records are ignored.
            return@use it.where(ConnectedUser::class.java).findFirst()
        }
    }
}

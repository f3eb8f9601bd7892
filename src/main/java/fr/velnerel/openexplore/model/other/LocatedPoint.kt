/*
 * Pairs a point with an optional distance and orders pairs by ascending distance, then by point
 * name.
 */
package fr.velnerel.openexplore.model.other

import fr.velnerel.openexplore.model.Point

class LocatedPoint(val point: Point, val distance: Float?) : Comparable<LocatedPoint> {
    override fun compareTo(other: LocatedPoint): Int {
        var result = 0
        // A null distance on either side leaves result at 0, so names decide; e.g. 2.5 against 4.0
        // gives a negative result.
        if (distance != null && other.distance != null) {
            result = distance.compareTo(other.distance)
        }
        if (result == 0) {
            val pointName = point.name
            val otherName = other.point.name
            // A null name on either side leaves the points equal.
            if (pointName != null && otherName != null) {
                result = pointName.compareTo(otherName)
            }
        }
        return result
    }
}

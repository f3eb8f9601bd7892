package fr.velnerel.template.utils

import android.location.Location
import com.github.mikephil.charting.data.Entry
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.vo.Point

/**
 * Calculate stats from a list of Point for a selection (list of Point)
 *
 * @param firstSelected First selected point
 * @param secondSelected Second selected point
 * @return Stats from selection
 */
fun List<LatLng>.calculateElevation(firstSelected: Point, secondSelected: Point): ElevationData? {
    // Identical endpoints give empty stats instead of null.
    if (firstSelected == secondSelected) {
        return ElevationData(listOf(), 0F, 0, 0)
    }

    val firstLatLng = findNearestTo(firstSelected.run {
        // A missing coordinate is replaced with 0.0.
        LatLng(latitude ?: 0.0, longitude ?: 0.0)
    })

    val secondLatLng = findNearestTo(secondSelected.run {
        LatLng(latitude ?: 0.0, longitude ?: 0.0)
    })

    val locations = ArrayList<Location>()

    //find points to add
    var firstPointIndex = -1
    var lastPointIndex = -1
    var firstPointIndexReal = -1
    var lastPointIndexReal = -1

    var firstPointDistance = Float.MAX_VALUE
    var secondPointDistance = Float.MAX_VALUE

    this.forEachIndexed { index, latLng ->
        val distance = FloatArray(1)

        Location.distanceBetween(
            firstLatLng.latitude,
            firstLatLng.longitude,
            latLng.latitude,
            latLng.longitude,
            distance
        )

        // Every point is measured against both targets, so the two ends are found wherever they
        // lie along the track.
        if (distance[0] < firstPointDistance) {
            firstPointDistance = distance[0]
            firstPointIndex = index
            firstPointIndexReal = firstPointIndex
        }
        Location.distanceBetween(
            secondLatLng.latitude,
            secondLatLng.longitude,
            latLng.latitude,
            latLng.longitude,
            distance
        )

        if (distance[0] < secondPointDistance) {
            secondPointDistance = distance[0]
            lastPointIndex = index
            lastPointIndexReal = lastPointIndex
        }
    }

    // Make sure the first index comes before the last one in the list
    if (lastPointIndex < firstPointIndex) {
        val temp = firstPointIndex
        firstPointIndex = lastPointIndex
        lastPointIndex = temp
    }

    var lastAlti: Location? = null
    var totalDistance = 0F

    // Returns null when either end was never matched, for example on an empty list or a single
    // point.
    if (firstPointIndex != -1 && lastPointIndex != -1) {
        for (i in firstPointIndex..lastPointIndex) {
            val alti = Location("")

            if (size >= i) {
                alti.altitude = this[i].altitude
            } else {
                alti.altitude = -1.0
            }

            alti.latitude = this[i].latitude
            alti.longitude = this[i].longitude

            lastAlti?.let { lastAlti ->
                totalDistance += lastAlti.distanceTo(alti)
            }
            locations.add(alti)
            lastAlti = alti
        }
    } else {
        return null
    }

    // Check if need to be reverse list
    // start & end point can be inversed
    if (lastPointIndexReal < firstPointIndexReal) {
        locations.reverse()
    }

    // Build chart data
    return generateListEntryLineChart(locations, totalDistance)
}

/**
 * Create points on chart
 *
 * @return list of Entry to add in charts MpAndroid and stats (denivele)
 */
private fun generateListEntryLineChart(
    locations: List<Location>,
    maxDistance: Float
): ElevationData {
    val entries = ArrayList<Entry>()
    var lastLocation: Location? = null
    var distance = 0F
    var deniveleNeg = 0
    var denivelePos = 0

    for (loc in locations) {
        lastLocation?.let { lastLocation ->
            val tempDistance = lastLocation.distanceTo(loc)

            // The first location is emitted once at x = 0 before the first step.
            if (distance == 0F) {
                entries.add(
                    Entry(
                        distance,
                        lastLocation.altitude.toInt().toFloat()
                    )
                )
            }

            // Per-step climb is truncated to whole metres before accumulating, so small steps can
            // add nothing.
            val deltaAltitude = (loc.altitude - lastLocation.altitude).toInt()

            if (deltaAltitude > 0) {
                denivelePos += deltaAltitude
            } else {
                deniveleNeg += deltaAltitude
            }

            distance += tempDistance

            // The x value is the cumulative distance in km, while the running total stays in
            // metres.
            val newEntry = Entry(
                distance / 1000,
                loc.altitude.toInt().toFloat()
            )

            entries.add(newEntry)
        }

        lastLocation = loc
    }

    // The reported distance is the one measured by the caller, not the one summed here.
    return ElevationData(entries, maxDistance, deniveleNeg, denivelePos)
}

/*
 * Builds an elevation profile for the part of a route between two selected points.
 * calculateElevation matches each selected point to its nearest route position and copies the
 * positions between them into Location objects, ordered from the first point to the second, while
 * summing their length. generateListEntryLineChart turns these into chart entries of distance in
 * kilometres against whole-metre altitude and totals the climbs and descents. Results reach the
 * caller only through the callback, and a toast is shown instead when no position matched.
 */
package fr.velnerel.cheminurbainv.utils

import android.content.Context
import android.location.Location
import android.widget.Toast
import com.github.mikephil.charting.data.Entry
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.cheminurbainv.R
import fr.velnerel.openexplore.model.Point

object MathUtils {

    fun calculateElevation(
            context: Context,
            firstSelected: Point,
            secondSelected: Point,
            listPoint: List<LatLng>,
            callback: (entry: List<Entry>, maxDistance: Float, sumUpHill: Int, sumDownHill: Int) -> Unit
    ) {
        val locations = ArrayList<Location>()
        var minPointA = Float.MAX_VALUE
        var minPointB = Float.MAX_VALUE

        var posA = -1
        var posB = -1
        // A keeps the index nearest secondSelected and B the index nearest firstSelected; the
        // later swap leaves them unchanged, so the direction of the walk can still be recovered.
        var A = -1
        var B = -1



        // Each point is measured against both selected points, so either index can be set by any
        // point of the list.
        listPoint.forEachIndexed { index, latLng ->
            val results = FloatArray(1)
            // firstSelected and secondSelected must have non-null coordinates, or the !! casts
            // throw.
            Location.distanceBetween(
                    firstSelected.latitude!!,
                    firstSelected.longitude!!,
                    latLng.latitude,
                    latLng.longitude,
                    results
            )
            if (results[0] < minPointA) {
                posB = index
                B = posB
                minPointA = results[0]

            }
            Location.distanceBetween(
                    secondSelected.latitude!!,
                    secondSelected.longitude!!,
                    latLng.latitude,
                    latLng.longitude,
                    results
            )
            if (results[0] < minPointB) {
                posA = index
                A = posA
                minPointB = results[0]
            }
        }
        var maxDistance = 0F
        var currentLocation: Location? = null
        // Order the two indexes so that the walk goes forward along the list
        if (posA >= posB) {
            val tmpPosA = posB
            posB = posA
            posA = tmpPosA
        }
        // Both indexes stay -1 only when no distance ever fell below Float.MAX_VALUE, as with an
        // empty list. When both points share one nearest index, the walk holds a single location,
        // maxDistance stays 0 and the callback gets no entries.
        if (posA != -1 && posB != -1) {
            for (i in posA..posB) {
                val tmpLocation = Location("")
                if (listPoint.size >= i) {
                    tmpLocation.altitude = listPoint[i].altitude
                } else {
                    tmpLocation.altitude = -1.0
                }
                tmpLocation.latitude = listPoint[i].latitude
                tmpLocation.longitude = listPoint[i].longitude
                if (currentLocation != null) {
                    maxDistance += currentLocation.distanceTo(tmpLocation)
                }
                currentLocation = tmpLocation
                locations.add(tmpLocation)
            }
            // A < B means the second point lies earlier in the list, so the walk started from it;
            // reversing puts the position nearest firstSelected first. Example: first nearest 7,
            // second nearest 3 gives a walk over 3..7, which is reversed to 7..3.
            if (A < B) {
                locations.reverse()
            }
            generateListEntryLineChart(locations, maxDistance, callback)
        } else {
            Toast.makeText(
                    context,
                    context.getString(R.string.error_get_elevation),
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun generateListEntryLineChart(
            locations: List<Location>,
            maxDistance: Float,
            callback: (entry: List<Entry>, maxDistance: Float, sumUpHill: Int, sumDownHill: Int) -> Unit
    ) {
        var previousLocation: Location? = null
        var elevation = 0F
        val result = ArrayList<Entry>()
        var sumUp = 0
        var sumDown = 0
        locations.forEach {
            previousLocation?.let { location ->
                val distance = location.distanceTo(it)

                // elevation holds the distance walked so far in metres. While it is still 0, the
                // starting altitude is added at x = 0.
                if (elevation == 0F) {
                    result.add(
                            Entry(0F, location.altitude.toInt().toFloat())
                    )
                }

                // Differences are truncated to whole metres, so a rise of 0.5 m counts as 0. Drops
                // add negative values to sumDown: altitudes 100, 105, 102 give sumUp 5 and sumDown
                // -3.
                val currentElevation = (it.altitude - location.altitude).toInt()
                if (currentElevation > 0) {
                    sumUp += currentElevation
                } else {
                    sumDown += currentElevation
                }
                elevation += distance
                result.add(Entry((elevation / 1000), it.altitude.toInt().toFloat()))
            }
            previousLocation = it
        }
        // The sums are passed in the order up then down, matching sumUpHill then sumDownHill.
        callback.invoke(result, maxDistance, sumUp, sumDown)
    }
}

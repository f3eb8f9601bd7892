/*
 * Checks calculateElevation on a five-point track heading north, with its two ends placed on track
 * points. A profile between two points gives chart entries (elevation against kilometres from the
 * first end), positive and negative gains, and a distance. Ends given against the track's order
 * give the same stretch reversed. An empty track gives null, and the same point twice gives empty
 * data.
 */
package fr.velnerel.template.utils

import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.vo.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The elevation profile between two chosen points of a trail: its chart, gains and distance.
 */
@RunWith(RobolectricTestRunner::class)
class ElevationUtilsTest {

    // About 111 m between two consecutive points, northwards
    private val track = listOf(
        LatLng(45.000, 5.0, 100.0),
        LatLng(45.001, 5.0, 150.0),
        LatLng(45.002, 5.0, 120.0),
        LatLng(45.003, 5.0, 180.0),
        LatLng(45.004, 5.0, 170.0),
    )

    /**
     * A point on the track's longitude at the given latitude, so that each end falls exactly on
     * one of the track's points.
     */
    private fun point(id: String, latitude: Double) = Point(id, latitude = latitude, longitude = 5.0, name = id)

    @Test
    fun profileBetweenTwoPointsHasItsGainsDistanceAndChart() {
        val data = track.calculateElevation(point("a", 45.0), point("b", 45.003))!!

        // Going from 100 to 150 to 120 to 180 gains 50 + 60 = 110 and drops 30. Three gaps of
        // about 111 m give about 333, inside the 330 to 337 window.
        assertEquals(110, data.denivelePos)
        assertEquals(-30, data.deniveleNeg)
        assertTrue(data.distance in 330f..337f)
        assertEquals(listOf(100f, 150f, 120f, 180f), data.entries.map { it.y })
        assertEquals(0f, data.entries.first().x)
        // The first entry sits at 0, and the last sits at the distance in kilometres.
        assertEquals(data.distance / 1000, data.entries.last().x, 0.001f)
    }

    @Test
    fun endsChosenAgainstTheTrackOrderGiveTheReversedProfile() {
        val data = track.calculateElevation(point("a", 45.003), point("b", 45.001))!!

        // Reversed, 180 to 120 drops 60 and 120 to 150 gains 30.
        assertEquals(listOf(180f, 120f, 150f), data.entries.map { it.y })
        assertEquals(30, data.denivelePos)
        assertEquals(-60, data.deniveleNeg)
    }

    @Test
    fun noTrackGivesNoProfileAndOnePointGivesAnEmptyOne() {
        assertNull(emptyList<LatLng>().calculateElevation(point("a", 45.0), point("b", 45.003)))
        val same = point("a", 45.0)
        // The same point as both ends gives no entries, a distance of 0 and gains of 0.
        assertEquals(ElevationData(emptyList(), 0f, 0, 0), track.calculateElevation(same, same))
    }
}

/*
 * Unit tests of `sortedDetaillable` on lists of points and trails: by name, by distance from a
 * location, and by a custom field's value, each in both directions. The helpers build bare points
 * whose id is their name, with optional coordinates and an optional custom field tagged "height".
 */
package fr.velnerel.template.ui.openexplore.list

import android.location.Location
import fr.velnerel.template.data.vo.CustomField
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Trail
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.templatedata.enums.SortDirection
import fr.velnerel.template.templatedata.enums.SortMode
import fr.velnerel.template.templatedata.vo.Sort
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SortedDetaillableTest {

    private fun point(name: String, lat: Double = 0.0, lng: Double = 0.0, height: String? = null) = PointWithDetails(
        Point(name, latitude = lat, longitude = lng, name = name), null, null,
        height?.let { listOf(CustomField("cf-$name", name, it, "height")) }, null
    )

    private fun trail(name: String) = TrailWithDetails(Trail(name, name = name), null, null, null, null)

    /**
     * Casts to `Detaillable` to read the name, so a list holding anything else fails the test.
     */
    private fun List<Any>.names() = map { (it as fr.velnerel.template.data.utils.Detaillable).name }

    @Test
    fun `names are ordered with their numbers read as numbers, whatever the case, in the asked direction`() {
        val points = listOf(point("Stop 10"), point("stop 2"), point("Abbey"))

        // Ascending puts "stop 2" before "Stop 10" because 2 is less than 10 as a number, whereas
        // as text "1" would come before "2"; the capital S makes no difference.
        assertEquals(listOf("Abbey", "stop 2", "Stop 10"), points.sortedDetaillable(Sort(SortMode.NAME, direction = SortDirection.ASC), null).names())
        // Descending is the exact reverse.
        assertEquals(listOf("Stop 10", "stop 2", "Abbey"), points.sortedDetaillable(Sort(SortMode.NAME, direction = SortDirection.DESC), null).names())
        // a name comes before the longer names that begin with it
        assertEquals(listOf("Col", "Col du Bonhomme"), listOf(point("Col du Bonhomme"), point("Col")).sortedDetaillable(Sort(SortMode.NAME, direction = SortDirection.ASC), null).names())
    }

    @Test
    fun `distance puts the nearest point first, and falls back to names without a location or for trails`() {
        val here = Location("test").apply { latitude = 45.0; longitude = 4.0 }
        // Seen from 45° N, 4° E, all on the same meridian: Near is 0.01° of latitude away, Middle
        // 0.5° and Far 1°.
        val points = listOf(point("Far", 46.0, 4.0), point("Near", 45.01, 4.0), point("Middle", 45.5, 4.0))
        val sort = Sort(SortMode.DISTANCE, direction = SortDirection.ASC)

        assertEquals(listOf("Near", "Middle", "Far"), points.sortedDetaillable(sort, here).names())
        assertEquals(listOf("Far", "Middle", "Near"), points.sortedDetaillable(sort.copy(direction = SortDirection.DESC), here).names())
        // Without a location the distance sort falls back to names, here ascending: Far, Middle,
        // Near.
        assertEquals(listOf("Far", "Middle", "Near"), points.sortedDetaillable(sort, null).names())
        // Trails are ordered by name even when a location is given.
        assertEquals(listOf("A", "B"), listOf(trail("B"), trail("A")).sortedDetaillable(sort, here).names())
    }

    @Test
    fun `a custom field sort orders by the field value and keeps the items without it last in both directions`() {
        val points = listOf(point("NoValue"), point("High", height = "1200"), point("Low", height = "300"))
        val sort = Sort(SortMode.CUSTOM_FIELD, customFieldTag = "height", direction = SortDirection.ASC)

        // Compared as numbers, 300 comes before 1200; compared as text, "1200" would come first.
        assertEquals(listOf("Low", "High", "NoValue"), points.sortedDetaillable(sort, null).names())
        // NoValue stays last when the direction is reversed.
        assertEquals(listOf("High", "Low", "NoValue"), points.sortedDetaillable(sort.copy(direction = SortDirection.DESC), null).names())
    }
}

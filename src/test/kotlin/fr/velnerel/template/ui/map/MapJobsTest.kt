/*
 * Checks the Map tab through the style's GeoJSON sources rather than through pixels: the point
 * features with their id and icon image, and the lines that the line managers hold. It then turns
 * off two type switches on the filter screen, comes back with a back press and waits for the point
 * source to shrink. Finally it taps the map view with synthetic touches, once away from every
 * symbol and once on one, and follows the card into the point's detail.
 */
package fr.velnerel.template.ui.map

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.AppHost
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.ui.openexplore.list.clickTopRightIcon
import fr.velnerel.template.waitForFirstScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Map tab: the points as symbols of their type, the trails as lines in the template's colour, the filter
 * narrowing the points to a type, a tap on a symbol showing the point's card and its detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MapJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun theMapShowsPointsByTypeAndTrailsOpensAPoint() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("Map").performClick()
        // A var, because the map is looked up again after the filter and its current style is read
        // then.
        var map = compose.loadedMap()

        // the seeded points, each with its type's picture as icon; the two trails' GPX tracks in the template's colour
        val points = map.style.features("points")
        assertEquals(
            listOf("point-1" to "type-nature", "point-2" to "type-hosting", "point-3" to "type-nature"),
            points.take(3).map { it.getStringProperty("id") to it.getStringProperty("image") }
        )
        val lines = map.style.lines()
        assertTrue(lines.all { it.getStringProperty("line-color") == "#1E6FA8" })
        // `Point.fromLngLat` takes longitude first, so this is a line that starts at longitude
        // 7.0217, latitude 48.0636.
        assertTrue(lines.any { (it.geometry() as LineString).coordinates().first() == Point.fromLngLat(7.0217, 48.0636) })

        // the filter keeps the nature type alone: the map shows only its points. The rows' switches come in the
        // order of the rows' names
        compose.clickTopRightIcon()
        val types = listOf("Patrimoine", "Nature", "Hébergement")
        // Narrowing the on-screen texts to the type names and comparing them with the list checks
        // that all three rows show, once each, in this order.
        compose.waitUntil(10_000) { compose.textsOnScreen().filter { it in types } == types }
        // With the rows in that order, indices 0 and 2 are Patrimoine and Hébergement; switching
        // both leaves only Nature on.
        listOf(0, 2).forEach { compose.onAllNodes(isToggleable())[it].performClick() }
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitUntil(15_000) { map = compose.loadedMap(); map.style.features("points").size == 2 }
        assertEquals(
            listOf("point-1" to "type-nature", "point-3" to "type-nature"),
            map.style.features("points").map { it.getStringProperty("id") to it.getStringProperty("image") }
        )

        // a tap beside the symbols shows no card; a tap on the Hohneck's symbol shows its card, which opens its detail
        compose.tapMap(map, LatLng(47.99, 7.0))
        // Checked straight after the tap, which has already waited for idle, so no card came up.
        assertFalse(compose.textsOnScreen().contains("Sommet du Hohneck"))
        compose.tapMap(map, LatLng(48.0386, 7.0172))
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("Sommet du Hohneck") }
        compose.onNodeWithText("Sommet du Hohneck").performClick()
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("Description") }
    }
}

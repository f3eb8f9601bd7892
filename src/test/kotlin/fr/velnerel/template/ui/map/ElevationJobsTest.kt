/*
 * Drives the app end to end under Robolectric on a fixed 360 by 640 dp, extra-high-density screen:
 * from Home to the Map tab, then to the elevation screen. There the start point is picked from a
 * name search and the end point by a tap on a separate selection map. The rule chain puts `host`
 * outside the Compose rule, so the host is set up before the activity starts and torn down after
 * it. Each step first waits on a visible text or on the map helpers of MapViews.kt, because the
 * screens fill in asynchronously.
 */
package fr.velnerel.template.ui.map

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.github.mikephil.charting.charts.LineChart
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.AppHost
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.waitForTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map's elevation profile: its start point found by name on the search screen, its end point chosen on the
 * selection map, and the chart of the elevations between them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ElevationJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun theProfileOfTwoPointsFoundByNameAndOnTheMapChartsTheTrailsElevations() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("Map").performClick()
        // Blocks until the tab's map style is fully loaded, or fails after 15 seconds, before the
        // Elevation button is looked for.
        compose.loadedMap()
        compose.onNodeWithText("Elevation").performClick()
        compose.waitForTexts("Start point")

        // search by name: an unknown name finds nothing, part of a name finds that point alone
        compose.onNodeWithText("Start point").performClick()
        // The search field only appears after the click; matching any node with a set-text action
        // avoids depending on its label.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("zzz")
        compose.waitForTexts("No results")
        // Replacement clears the earlier "zzz", so the query is exactly "hohneck", in lower case
        // against the point's capitalised name.
        compose.onNode(hasSetTextAction()).performTextReplacement("hohneck")
        compose.waitForTexts("Sommet du Hohneck")
        // The other point's name must be absent, which shows that the search narrows the list and
        // does not only add matches.
        assertFalse(compose.textsOnScreen().contains("Lac de Schiessrothried"))
        compose.onNodeWithText("Sommet du Hohneck").performClick()
        compose.waitForTexts("End point")

        // the end point on the map: nothing to validate before a point is chosen
        compose.onNodeWithText("End point").performClick()
        compose.waitForTexts("Select a point on the map")
        compose.onNodeWithText("Select a point on the map").performClick()
        var map = compose.loadedMap()
        // The map is fetched again on each poll, so the check reads the selection map now on
        // screen; Validate is only checked once its point symbols are drawn.
        compose.waitUntil(10_000) { map = compose.loadedMap(); map.style.features("points").isNotEmpty() }
        compose.onNodeWithText("Validate").assertIsNotEnabled()
        // a tap on the Kastelberg's symbol shows its card, which selects it
        compose.tapMap(map, LatLng(48.0167, 7.0322))
        compose.waitForTexts("Ferme-auberge du Kastelberg")
        compose.onNodeWithText("Ferme-auberge du Kastelberg").performClick()
        compose.waitForTexts("Selected point : Ferme-auberge du Kastelberg")
        compose.onNodeWithText("Validate").performClick()

        // the chart follows the Crêtes trail's GPX from the Hohneck down to the Kastelberg
        compose.waitForTexts("Elevation from Sommet du Hohneck to Ferme-auberge du Kastelberg")
        // The chart is an Android view, not a composable, so it is found by walking the window's
        // view tree; `single()` fails if there is no chart or more than one.
        val chart = compose.activity.window.decorView.allViews().filterIsInstance<LineChart>().single()
        // Five y values from the only data set, each lower than the one before, from 1363 at the
        // start point down to 1280 at the end point.
        assertEquals(listOf(1363f, 1360f, 1346f, 1318f, 1280f), chart.data.dataSets.single().entries.map { it.y })
    }
}

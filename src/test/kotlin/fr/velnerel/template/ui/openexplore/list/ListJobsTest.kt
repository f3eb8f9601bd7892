package fr.velnerel.template.ui.openexplore.list

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import fr.velnerel.template.AppHost
import fr.velnerel.template.Screenshots
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.waitForTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The buttons of the top bar: its back arrow and its icons. */
internal fun AndroidComposeTestRule<*, *>.topBarIcons() = onAllNodes(hasClickAction()).fetchSemanticsNodes()
    .filter { it.boundsInRoot.top < 120f && it.boundsInRoot.width in 1f..200f }

/** Taps the right-most icon of the top bar (the list's filter button, the detail's favorite button). */
internal fun AndroidComposeTestRule<*, *>.clickTopRightIcon() {
    val icon = topBarIcons().maxBy { it.boundsInRoot.left }
    onRoot().performTouchInput { click(icon.boundsInRoot.center) }
}

internal fun AndroidComposeTestRule<*, *>.back() = activity.onBackPressedDispatcher.onBackPressed()

/** Opens a Home grid entry, waiting for one of its texts. */
internal fun AndroidComposeTestRule<*, *>.openFromHome(entry: String, shows: String) {
    waitForTexts(entry)
    onNodeWithText(entry).performClick()
    waitForTexts(shows)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ListJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /** Whether the refresh indicator shows: a pixel that is not white where it stands, centred under the search field's band. */
    private fun refreshIndicatorShows(): Boolean {
        val field = compose.onAllNodes(hasSetTextAction())[0].fetchSemanticsNode().boundsInWindow
        val shot = Screenshots.captureWindow(compose.activity)
        val dp = compose.activity.resources.displayMetrics.density
        return ((shot.width / 2 - 20 * dp).toInt()..(shot.width / 2 + 20 * dp).toInt()).any { x ->
            ((field.bottom + 20 * dp).toInt()..(field.bottom + 80 * dp).toInt()).any { y -> shot.getPixel(x, y) and 0xFFFFFF != 0xFFFFFF }
        }
    }

    @Test
    fun theListsShowThePointsAndTrailsInTheirModesAreSearchedRefreshedAndOpenADetail() {
        compose.waitForFirstScreen("Home")
        // list mode, sectioned by type: the heritage section comes first, its points by name
        compose.openFromHome("Places", "Château du Hohlandsbourg")
        assertTrue(compose.textsOnScreen().containsAll(listOf("Patrimoine", "Monument du Grand Ballon")))
        assertEquals(2, compose.topBarIcons().size) // the back arrow and the filter icon

        val search = compose.onAllNodes(hasSetTextAction())[0]
        search.performTextInput("lac")
        compose.waitForTexts("Lac de Schiessrothried")
        assertFalse(compose.textsOnScreen().contains("Château du Hohlandsbourg"))
        search.performTextClearance()
        search.performTextInput("zzz")
        compose.waitForTexts("No results")
        search.performTextClearance()

        compose.onNodeWithText("Château du Hohlandsbourg").performClick()
        compose.waitForTexts("Description") // the detail's first tab
        compose.back()
        compose.back()
        // back on Home, the top bar starts clean: neither the list's back arrow nor its filter icon
        compose.waitForTexts("Places grid")
        assertTrue(compose.topBarIcons().isEmpty())

        // grid mode, points only
        compose.openFromHome("Places grid", "Château du Hohlandsbourg")
        assertFalse(compose.textsOnScreen().contains("Route des Crêtes"))
        compose.back()

        // compact mode, trails only, each with its type
        compose.openFromHome("Trails", "Route des Crêtes")
        val texts = compose.textsOnScreen()
        assertTrue(texts.toString(), texts.contains("Boucle du Schiessrothried") && texts.count { it == "RANDONNÉE" } == 2)
        assertFalse(texts.contains("Château du Hohlandsbourg"))

        // pulled down while the server is away, the list gives way to the failure message
        host.server.shutdown()
        // (the list is only as tall as its two trails: the finger goes on below it)
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performTouchInput { swipeDown(startY = centerY, endY = centerY + 800f) }
        compose.waitForTexts("Loading failed")
        // the refresh has ended: its indicator goes, though the lists did not change
        compose.waitUntil(5_000) { !refreshIndicatorShows() }
    }
}

/** A class of its own: a second Compose test in the same Robolectric JVM waits on the first one's idling. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FilterJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun theFilterScreenNarrowsTheListToTheTypesLeftOn() {
        compose.waitForFirstScreen("Home")
        compose.openFromHome("Places", "Château du Hohlandsbourg")
        compose.clickTopRightIcon()
        // one switch per type, once the list has left the screen
        compose.waitUntil(60_000) {
            compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size >= 4 && compose.textsOnScreen().count { it == "Patrimoine" } == 1
        }

        // the switch on the heritage type's row
        val row = compose.onNodeWithText("Patrimoine").fetchSemanticsNode().boundsInRoot.center.y
        val switch = compose.onAllNodes(isToggleable()).fetchSemanticsNodes()
            .minBy { kotlin.math.abs(it.boundsInRoot.center.y - row) }
        compose.onRoot().performTouchInput { click(switch.boundsInRoot.center) }
        compose.back()

        compose.waitForTexts("Route des Crêtes")
        val texts = compose.textsOnScreen()
        assertFalse(texts.toString(), texts.contains("Château du Hohlandsbourg") || texts.contains("Monument du Grand Ballon"))
    }
}

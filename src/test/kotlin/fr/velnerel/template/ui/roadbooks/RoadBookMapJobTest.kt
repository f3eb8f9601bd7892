/*
 * Opens a demo road book, switches to its full-screen map, where both end markers must show, and
 * goes back to the detail. It then opens the first step and that step's all-hotels map, where the
 * step's accommodations, named on screen, must all appear.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import fr.velnerel.template.AppHost
import fr.velnerel.template.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RoadBookMapJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun aRoadBookOpensOnAFullScreenMapAndItsPointsAllShow() {
        host.server.roadBookOfDemo("Crêtes")
        compose.openRoadBookOfDemo("Crêtes")

        // The map button is found by its content description and clicked by invoking its OnClick
        // semantics action directly, with no touch input injected.
        compose.onNodeWithContentDescription("MapButton").performSemanticsAction(SemanticsActions.OnClick)
        // "Steps" leaving the screen means the map has replaced the detail screen.
        compose.waitForGone("Steps")
        compose.mapMarkers { markers -> markers.mapNotNull { it.image } == listOf("START_IMAGE", "END_IMAGE") }
        // onActivity runs the back press on the activity's thread, through its
        // OnBackPressedDispatcher, which leads back to the detail screen awaited next.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        compose.waitForText("Steps")
        // The first clickable node whose text contains "From " is the first step's row.
        compose.onAllNodes(hasClickAction() and hasText("From ", substring = true)).onFirst().performClick()
        compose.waitForText("Show all hotels")
        compose.onNodeWithText("Show all hotels").performSemanticsAction(SemanticsActions.OnClick)
        // The step screen has to leave first, so the names awaited next are read from the hotels
        // map and not from the step's own list.
        compose.waitForGone("Step note")
        compose.waitForText("Ferme-auberge du Kastelberg")
        compose.waitForText("Refuge du Markstein")
    }
}

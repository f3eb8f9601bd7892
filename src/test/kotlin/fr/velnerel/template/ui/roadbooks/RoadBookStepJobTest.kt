/*
 * Opens the first step of a demo road book and checks its screen. The step's distance and the
 * Kastelberg farm under "Nearby hotels" must show. A note is typed and must reach the server. A
 * tap on the farm must open its point and take the step screen away.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import fr.velnerel.stubs.length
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
class RoadBookStepJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun aStepShowsItsPointsByTypeItsNoteAndFiguresAndOpensAPoint() {
        host.server.roadBookOfDemo("Crêtes")
        compose.openRoadBookOfDemo("Crêtes")
        // The first clickable "From " row is the first step, the one that steps.first() reads on
        // the server below.
        compose.onAllNodes(hasClickAction() and hasText("From ", substring = true)).onFirst().performClick()

        // its figures, and the accommodations apart from the points to see
        compose.waitForText("Step note")
        // The same truncated figure as on the detail screen: a 9 876 track length reads "9 km".
        compose.waitForText("${(host.server.roadBooks.single().steps.first().track.length() / 1000).toLong()} km")
        compose.waitForText("Nearby hotels")
        compose.waitForText("Ferme-auberge du Kastelberg")

        // onNode requires exactly one match, so this relies on the note being the step screen's
        // only text field.
        compose.onNode(hasSetTextAction()).performTextInput("Gîte réservé")
        // The note is saved after the app's delay, so waitForServer keeps the looper's clock
        // moving until the server holds it.
        compose.waitForServer { host.server.roadBooks.single().steps.first().note == "Gîte réservé" }

        compose.onNodeWithText("Ferme-auberge du Kastelberg").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForGone("Step note")
        compose.waitForText("Ferme-auberge du Kastelberg")
    }
}

/*
 * Creates a road book in the running app as a signed-in user, then checks what the server stored.
 * The user picks one of two route configurations and gets the empty-name message. The user then
 * fills in a name, reverses the direction and confirms both dates at today. A 12 km daily distance
 * is set through the slider's SetProgress action, and a start point is found by search. The
 * preview map must show start and end markers before validating. The server then holds one road
 * book with that name, configuration id, direction and daily distance.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import fr.velnerel.template.AppHost
import fr.velnerel.template.signIn
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RoadBookCreationJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /** Opens a date field's picker and confirms the date it offers (today). */
    private fun AndroidComposeTestRule<*, *>.confirmDate(field: String) {
        onNodeWithText(field).performClick()
        // Matches only the Validate inside a dialog, since the form underneath has its own
        // Validate button.
        onNode(hasText("Validate") and hasAnyAncestor(isDialog())).performClick()
    }

    @Test
    fun aRoadBookIsCreatedFromItsRouteStartPointDirectionDatesAndDailyDistance() {
        compose.waitForFirstScreen("Home")
        compose.signIn()
        compose.openRoadBooks()
        compose.waitForText("No road book yet")
        // the server offers two routes (configurations): the user chooses one
        compose.onNodeWithText("CREATE A TRIP").performClick()
        compose.waitForText("Boucle du Schiessrothried en étoile")
        compose.onNodeWithText("Route des Crêtes en itinérance").performClick()
        compose.onNodeWithText("Choose a route").performClick()
        compose.waitForText("Trip name")

        // Validating with no name must show the name message, not create anything.
        compose.onNodeWithText("Validate").performScrollTo().performClick()
        compose.waitForText("Give the trip a name.")

        // Matches the one text field that also carries the text Trip name.
        compose.onNode(hasSetTextAction() and hasText("Trip name")).performTextInput("Crêtes")
        compose.onNodeWithText("Reverse direction").performClick()
        compose.confirmDate("Departure date")
        compose.confirmDate("Arrival date")
        // Sets the slider straight to 12 through its semantics action. The 12 km label then shows
        // the value took.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(12f) }
        compose.waitForText("12 km")
        // the start point, searched among the points
        compose.onNodeWithText("Choose a departure point").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("Select a point on the map")
        // onNode expects the point picker to have exactly one text field, the search box.
        compose.onNode(hasSetTextAction()).performTextInput("Kastel")
        compose.onNodeWithText("Ferme-auberge du Kastelberg").performClick()
        compose.waitForText("Trip name")

        // the preview: the way from the start point to where the dates and distance lead
        compose.mapMarkers { markers -> markers.mapNotNull { it.image }.containsAll(listOf("START_IMAGE", "END_IMAGE")) }

        compose.onNodeWithText("Validate").performScrollTo().performClick()
        compose.waitForText("Steps")
        // single() fails unless exactly one road book reached the server.
        val book = host.server.roadBooks.single()
        // rbconf-1 is expected to be the chosen route's id, reverse follows the toggle, and 12 is
        // the slider value.
        assertEquals(listOf("Crêtes", "rbconf-1", "reverse", 12), listOf(book.name, book.configurationId, book.direction, book.kmPerDay))
    }
}

/*
 * Drives the road book detail screen end to end against the stub server. A two-day road book is
 * posted for demo and opened through sign-in and the list. The test then checks each step's "From"
 * row and distance and the map's two end markers, renames the road book, adds a note, downloads it
 * and deletes it. Each edit is made through the UI and then awaited on the server's state.
 * Deletion has to come last, because every earlier check reads the server's single road book.
 */
package fr.velnerel.template.ui.roadbooks

import android.app.DownloadManager
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.length
import fr.velnerel.template.AppHost
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RoadBookDetailJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * host is the outer rule, so what it sets up is in place before the compose rule launches
     * MainActivity, and it stays in place until after the activity is torn down.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /**
     * Opens the screen's menu by clicking the first clickable node, in tree order, that has a
     * "Note" text as a sibling, then clicks the entry whose whole text is [entry].
     */
    private fun openMenu(entry: String) {
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Note"))).onFirst().performClick()
        compose.onNodeWithText(entry).performClick()
    }

    @Test
    fun aRoadBookShowsItsStepsFiguresAndMapAndIsRenamedNotedDownloadedAndDeleted() {
        val id = host.server.roadBookOfDemo("Crêtes", days = 2)
        compose.openRoadBookOfDemo("Crêtes")

        // its steps with their figures, and its way on the map between its two ends
        val steps = host.server.roadBooks.single().steps
        val texts = compose.textsOnScreen()
        // There is one "From …" text per step. Every assertion passes the screen's texts as its
        // message, so a failure shows what was on screen.
        assertEquals(texts.toString(), steps.size, texts.count { it.startsWith("From ") })
        // Each step's distance shows as its track length divided by 1000 and truncated by toLong:
        // a 12 345 track length reads "12 km", not "12.3 km" or "13 km".
        assertTrue(texts.toString(), texts.containsAll(steps.map { "${(it.track.length() / 1000).toLong()} km" }))
        // mapNotNull drops markers without an "image" property, so only the two ends count, and
        // they must come in start-then-end order.
        compose.mapMarkers { markers -> markers.mapNotNull { it.image } == listOf("START_IMAGE", "END_IMAGE") }

        // renamed (a blank name is refused: the field stays open)
        openMenu("Rename the road book")
        // The name field is told apart from the note field, the screen's other text field, by the
        // note field's "Write a note" text. The check button is the clickable node inside the name
        // field.
        val nameField = hasSetTextAction() and !hasText("Write a note")
        val check = hasClickAction() and hasAnyAncestor(nameField)
        compose.onNode(nameField).performTextClearance()
        // A check on the cleared field must be refused. The field stays open, so the next input
        // still finds it, and the server keeps the old name, as asserted below.
        compose.onNode(check).performClick()
        compose.onNode(nameField).performTextInput("Crêtes des Vosges")
        assertEquals("Crêtes", host.server.roadBooks.single().name)
        compose.onNode(check).performClick()
        compose.waitForServer { host.server.roadBooks.single().name == "Crêtes des Vosges" }

        // noted
        compose.onNode(hasSetTextAction() and hasText("Write a note")).performTextInput("Départ à 8 h")
        compose.waitForServer { host.server.roadBooks.single().note == "Départ à 8 h" }

        // its PDF handed to the download manager
        openMenu("Download")
        // Robolectric's shadow of the system DownloadManager records enqueued requests.
        // getRequest(0) is the first one made.
        val downloads = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(DownloadManager::class.java))
        assertEquals("${host.server.url}/files/pdf/$id/roadbook.pdf", shadowOf(downloads.getRequest(0)).uri.toString())

        // deleted, once confirmed
        openMenu("Delete the road book")
        // The exact text "Delete" is only matched once the dialog is up; the menu entry "Delete
        // the road book" never matches, because onNodeWithText compares whole texts by default.
        compose.waitForText("Delete this road book?")
        compose.onNodeWithText("Delete").performClick()
        compose.waitForServer { host.server.roadBooks.isEmpty() }
        // With its only road book gone, the list falls back to its empty state.
        compose.waitForText("No road book yet")
    }
}

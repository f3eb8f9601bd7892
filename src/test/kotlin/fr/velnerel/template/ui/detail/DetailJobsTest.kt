/*
 * Drives the whole app from MainActivity to test the detail screen for a point, a trail and a news
 * item, and the life of a comment. Each test starts from Home and opens an item with the private
 * helpers at the end. These helpers combine Compose semantics actions with a walk of the Android
 * view tree. The walk is needed because the description and the custom fields are classic views (a
 * WebView and TextViews), not Compose nodes. Comment writes are checked against the host's stub
 * server, and started intents are read from Robolectric's application shadow.
 */
package fr.velnerel.template.ui.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import fr.velnerel.template.AppHost
import fr.velnerel.template.signInOnTheForm
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.waitForTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The detail screen's jobs from the app's start: a point (Home's "Places"), a trail (Home's "Trails") and a news item
 * (the News tab), their favorite, and their comments against the stub server (whose configuration needs a text).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DetailJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * outerRule(host) runs the host's setup before the compose rule launches MainActivity and its
     * teardown after the activity is closed, so the app always starts against a ready host.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun aPointATrailAndANewsItemShowTheirDetail() {
        compose.waitForFirstScreen("Home")

        compose.open("Places", "Château du Hohlandsbourg")
        // its picture fills the header (without pictures the name stands in it), its type, description,
        // custom fields, and the map link
        assertEquals(2, compose.onAllNodesWithText("Château du Hohlandsbourg").fetchSemanticsNodes().size)
        // The list of texts on screen is the failure message, so a miss shows what was actually
        // displayed.
        assertTrue(compose.textsOnScreen().toString(), compose.textsOnScreen().containsAll(listOf("PATRIMOINE", "Description", "Map", "Comments")))
        assertTrue(compose.description(), compose.description().contains("Château fort du XIIIe siècle"))
        // Each custom field is one TextView whose text is the label and value joined as "label:
        // value".
        assertTrue(compose.fields().toString(), compose.fields().containsAll(listOf("Commune: Wintzenheim", "Code postal: 68920")))
        compose.onNodeWithText("See on map").performClick()
        // nextStartedActivity takes the last intent started through the application and consumes
        // it.
        val map = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        // Both the geo part and the q query carry the coordinates with six decimals.
        assertEquals("geo:48.056900,7.265800?q=48.056900,7.265800", map.dataString)

        // Two back presses leave the detail and then the Places list, returning to Home where the
        // Trails entry is.
        compose.back(2)
        compose.open("Trails", "Route des Crêtes")
        assertTrue(compose.textsOnScreen().toString(), compose.textsOnScreen().contains("RANDONNÉE"))
        assertTrue(compose.description(), compose.description().contains("col de la Schlucht"))
        assertTrue(compose.fields().toString(), compose.fields().containsAll(listOf("Difficulté: Difficile", "Durée: 7 h")))

        compose.back(2)
        compose.tab("News")
        // No menu entry is passed: the News tab shows its list directly.
        compose.open(null, "Ouverture de la saison")
        assertTrue(compose.textsOnScreen().toString(), compose.textsOnScreen().containsAll(listOf("ACTUALITÉ", "Description", "Comments")))
        // The description reaches the WebView as raw HTML, so markup such as the bold tag stays in
        // the loaded string.
        assertTrue(compose.description(), compose.description().contains("<b>1er mai</b>"))
    }

    @Test
    fun commentsAreListedAddedEditedAndDeletedByTheirAuthor() {
        compose.waitForFirstScreen("Home")
        compose.open("Places", "Château du Hohlandsbourg")
        compose.onNodeWithText("Comments").performClick()
        // A fresh start has no comments for this point on the stub server.
        compose.waitForTexts("No comments yet")
        // signed out, the comment button opens the connection sheet, where the user signs in
        compose.onNodeWithText("Comment").performClick()
        compose.waitForTexts("Log in to your account")
        // After signing in, the sheet closes and the same Comment button now opens the comment
        // form.
        compose.signInOnTheForm()

        // the server's configuration needs a text
        compose.onNodeWithText("Comment").performClick()
        // Sending with the text field left empty.
        compose.onNodeWithText("Send").performClick()
        compose.waitForTexts("Please write a comment.")
        // The rejection happens in the app: no comment ever reached the server.
        assertEquals(emptyList<Any>(), host.server.comments)
        // the snackbar lies over the comment button until it goes
        compose.waitUntil(15_000) { !compose.textsOnScreen().contains("Please write a comment.") }

        compose.onNodeWithText("Comment").performClick()
        // The form's text field is the only node with a set-text action.
        compose.onNode(hasSetTextAction()).performTextInput("Superbe")
        compose.onNodeWithText("Send").performClick()
        // Publishing shows a dialog with the message, which must be dismissed before the list can
        // be used.
        compose.closeDialog("Your comment was published.")
        val comment = host.server.comments.single()
        // The server stores the comment under the point's id, the signed-in user's id and the
        // typed text.
        assertEquals(listOf("point-6", "user-demo", "Superbe"), listOf(comment.parentId, comment.userId, comment.comment))
        compose.waitForTexts("demo", "Superbe")

        // the comment lies below the fold: the user scrolls up to its buttons
        compose.scrollUp()
        compose.onNodeWithContentDescription("Edit").performClick()
        // Replacement clears the existing text that the edit form is filled with, instead of
        // appending to it.
        compose.onNode(hasSetTextAction()).performTextReplacement("Magnifique")
        compose.onNodeWithText("Send").performClick()
        compose.closeDialog("Your comment was updated.")
        assertEquals("Magnifique", host.server.comments.single().comment)
        compose.waitForTexts("Magnifique")

        compose.scrollUp()
        // Deleting has no confirmation step here: the next thing expected is the result dialog.
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.closeDialog("Your comment was deleted.")
        // The list empties again on the server and the screen falls back to its empty message.
        assertEquals(emptyList<Any>(), host.server.comments)
        compose.waitForTexts("No comments yet")
    }
}

/**
 * Matching both the text and a click action picks the tab itself, not some other node showing the
 * same word.
 */
private fun AndroidComposeTestRule<*, *>.tab(name: String) = onNode(hasText(name) and hasClickAction()).performClick()

/** Opens [entry] (a menu entry, if given), then [item] in the list it shows, and waits for the item's detail. */
private fun AndroidComposeTestRule<*, *>.open(entry: String?, item: String) {
    // A null entry skips the menu step, for screens whose list is already showing.
    entry?.let { onNodeWithText(it).performClick() }
    waitForTexts(item)
    // The item's name can appear more than once on screen, so the first match is taken.
    onAllNodesWithText(item).onFirst().performClick()
    // The detail is taken as open once its "Description" tab label shows.
    waitForTexts("Description")
}

/**
 * Each press goes through the activity's back dispatcher on the UI thread, and waitForIdle lets
 * the screen settle before the next press.
 */
private fun AndroidComposeTestRule<*, *>.back(times: Int) = repeat(times) {
    runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
    waitForIdle()
}

/** Swipes the detail's content up, as far as it goes. */
private fun AndroidComposeTestRule<*, *>.scrollUp() =
    onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performTouchInput { swipeUp() }

/**
 * Waits for the dialog's message, then clicks the dialog's only clickable node. onNode fails if a
 * dialog ever has more than one such node.
 */
private fun AndroidComposeTestRule<*, *>.closeDialog(message: String) {
    waitForTexts(message)
    onNode(hasClickAction() and hasAnyAncestor(isDialog())).performClick()
}

/**
 * Collects the decor view and every descendant depth-first. This includes views hosted inside
 * Compose, such as the description's WebView.
 */
private fun AndroidComposeTestRule<*, *>.views(): List<View> = mutableListOf<View>().also { views ->
    fun walk(view: View) {
        views += view
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    // The tree is walked on the UI thread because views must not be read from the test thread. The
    // list is filled before the function returns.
    runOnUiThread { walk(activity.window.decorView) }
}

/** The HTML the description's web view shows. */
private fun AndroidComposeTestRule<*, *>.description(): String =
    views().filterIsInstance<WebView>().joinToString { shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() }

/** The custom fields, shown as text views. */
private fun AndroidComposeTestRule<*, *>.fields(): List<String> =
    views().filterIsInstance<TextView>().map { it.text.toString() }

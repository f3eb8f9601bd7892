/*
 * Opens an existing report in the running app and adds a message with a picture. The report is
 * filed on host's server as demo before the app starts. It is then set to in_treatment and given
 * one message item, so the detail screen shows its state label, description and that message. The
 * test types into the last text field, attaches a picture through pickPicture and sends. It then
 * waits until the server holds a second item and the screen shows the new text.
 */
package fr.velnerel.template.ui.reports

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import fr.velnerel.stubs.StubReportItem
import fr.velnerel.template.AppHost
import fr.velnerel.template.signIn
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.waitForTexts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReportDetailJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun openedReportShowsItsMessagesAndTakesANewOneWithAPicture() {
        // in_treatment is expected on screen as In progress.
        val report = host.server.reportOfDemo("Fallen oak").apply { state = "in_treatment" }
        // With this pre-existing message the report has one item, so a second item marks the new
        // send.
        report.items += StubReportItem("item-admin", report.userId, "We are on it", "message")
        compose.waitForFirstScreen("Home")
        compose.signIn()
        compose.openReports()
        compose.waitForTexts("Fallen oak")
        compose.onNodeWithText("Fallen oak").performClick()

        compose.waitForTexts("Fallen oak", "Arbre tombé", "In progress", "Across the path", "We are on it")
        // onLast takes the last text field on screen, the one the test uses as the message input.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Still there")
        compose.onNodeWithContentDescription("Add a picture").performClick()
        compose.pickPicture()
        compose.onNodeWithText("Send").performClick()

        // Waits for both conditions: the server got the item, and the screen shows it.
        compose.waitUntil(15_000) { report.items.size == 2 && compose.textsOnScreen().contains("Still there") }
        val item = report.items.last()
        // The item's picture width is 4, the width of the image pickPicture writes.
        assertEquals("Still there" to 4, item.response to item.pictureWidth)
    }
}

/*
 * Runs the app under Robolectric against the stub server that AppHost holds and follows the push
 * groups registered for the test token. Registration gives the news group, signing in adds the
 * user's report group, and signing out through the top bar leaves news alone again. The host rule
 * is chained outside the compose rule, so the server is up before the activity starts and stays up
 * until after it ends. A change of groups reaches the server only once the queued register work is
 * forced to run.
 */
package fr.velnerel.template.platinium

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import fr.velnerel.platinium.worker.RegisterWorker
import fr.velnerel.template.AppHost
import fr.velnerel.template.signIn
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlatiniumGroupsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /**
     * singleOrNull gives null when the token has no registration or more than one, so a duplicate
     * registration never matches an expected set.
     */
    private fun groupsOnServer(): Set<String>? = host.server.registrations.singleOrNull { it.token == TOKEN }?.groups?.toSet()

    /**
     * Forces the pending register work to run, then polls until the server's groups for the token
     * equal the expected set exactly; a superset or subset keeps waiting.
     */
    private fun registerAndWaitFor(groups: Set<String>) {
        runQueuedWork(RegisterWorker.TAG)
        compose.waitFor { groupsOnServer() == groups }
    }

    @Test
    fun theAppRegistersItsGroupsAndTheUsersReportGroupUntilSignOut() {
        compose.waitForFirstScreen("Home")
        // with the token that Firebase's host hands in, the library creates its client (Diffie-Hellman) and registers
        compose.registerForPushes(host.server)
        assertEquals(setOf("news"), groupsOnServer())
        assertTrue(host.server.registrations.single().clientId.isNotBlank())

        compose.signIn()
        // Signing in as the demo user adds its report group next to news.
        registerAndWaitFor(setOf("news", "report_user-demo"))

        // sign out: the top bar's logout icon (it has no label: the right-most button of the bar), then the dialog's button
        val buttons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
        val barTop = buttons.filterNot { it.isEmpty }.minOf { it.top }
        // The indices found in the first query address the second onAllNodes query, which holds
        // only while the node tree does not change between the two.
        compose.onAllNodes(hasClickAction())[buttons.indices.filter { buttons[it].top == barTop && !buttons[it].isEmpty }.maxBy { buttons[it].right }]
            .performClick()
        compose.waitFor { compose.textsOnScreen().contains("Do you want to log out?") }
        // Several nodes can carry the text "Log out", and the last match is clicked.
        compose.onAllNodesWithText("Log out").onLast().performClick()
        compose.waitFor { compose.textsOnScreen().contains("Log in to your account") }
        // After sign-out the report group is dropped and the registration goes back to news alone.
        registerAndWaitFor(setOf("news"))
    }
}

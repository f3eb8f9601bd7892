/*
 * Checks what a signed-out user sees when opening the reports. The user gets the empty view, and
 * its New report button leads to the sign-in form. After signing in, the user sees demo's report
 * under the Resolved section with its subject. The report is seeded on host's server as treated
 * before the app starts.
 */
package fr.velnerel.template.ui.reports

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import fr.velnerel.template.AppHost
import fr.velnerel.template.signInOnTheForm
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.waitForTexts
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReportListJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun signedOutUserIsAskedToSignInThenSeesTheirReportsByState() {
        // treated is expected under the Resolved section.
        host.server.reportOfDemo("Fallen oak").state = "treated"
        compose.waitForFirstScreen("Home")
        compose.openReports()

        // signed out: the empty view, whose button asks for a sign-in (the account sheet)
        compose.waitForTexts("You have no report yet.", "New report")
        // Signed out, New report opens the account sheet instead of a create screen.
        compose.onNodeWithText("New report").performClick()
        compose.waitForTexts("Log in to your account")
        compose.signInOnTheForm()

        // signed in, back on the list: the report under its state's section, with its subject
        compose.openReports()
        compose.waitForTexts("Resolved", "Fallen oak", "Arbre tombé")
    }
}

package fr.velnerel.template.ui.reports

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import fr.velnerel.template.AppHost
import fr.velnerel.template.textsOnScreen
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
        host.server.reportOfDemo("Fallen oak").state = "treated"
        compose.waitForFirstScreen("Home")
        compose.openReports()

        // signed out: the empty view, whose button asks for a sign-in (the account sheet)
        compose.waitForTexts("You have no report yet.", "New report")
        compose.onNodeWithText("New report").performClick()
        compose.waitForTexts("Log in to your account")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("demo")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("demo1234")
        compose.onAllNodesWithText("Log in").onLast().performClick()
        compose.waitUntil(15_000) { !compose.textsOnScreen().contains("Log in to your account") }

        // signed in, back on the list: the report under its state's section, with its subject
        compose.openReports()
        compose.waitForTexts("Resolved", "Fallen oak", "Arbre tombé")
    }
}

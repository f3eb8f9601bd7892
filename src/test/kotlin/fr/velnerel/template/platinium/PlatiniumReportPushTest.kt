/*
 * Checks that a report push to a signed-in user opens the account tab and the pushed report. The
 * first activity registers, signs in, creates a demo report on the stub server and receives a push
 * that points at that report's id. After that scenario closes, the notification's content intent
 * is sent and the started intent is launched in a new scenario. There the report's title must
 * appear and the push must be recorded as opened.
 */
package fr.velnerel.template.platinium

import android.app.NotificationManager
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import fr.velnerel.template.AppHost
import fr.velnerel.template.CustomApplication
import fr.velnerel.template.signIn
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.ui.reports.reportOfDemo
import fr.velnerel.template.waitForFirstScreen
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
class PlatiniumReportPushTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule() as AndroidComposeTestRule<*, *>

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun aReportPushOpensTheAccountsReportsAndThePushedReport() {
        val app = ApplicationProvider.getApplicationContext<CustomApplication>()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForFirstScreen("Home")
            compose.registerForPushes(host.server)
            compose.signIn()
            // The push must point at a report the stub server knows, so one is created for the
            // signed-in demo user and its id is sent.
            val reportId = host.server.reportOfDemo("Fallen tree").id
            firebaseService().onMessageReceived(RemoteMessage(bundleOf("_id" to "42", "message" to "Your report has an answer", "entity" to "report", "id" to reportId)))
        }
        // single() asserts that the report push produced exactly one notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        notification.contentIntent.send()
        // nextStartedActivity is the intent the content intent started. Robolectric only records
        // it, so it is launched here by hand.
        ActivityScenario.launch<MainActivity>(shadowOf(app).nextStartedActivity).use {
            // the account screen opens its reports, which open the pushed report and mark the push opened
            compose.waitFor { compose.textsOnScreen().contains("Fallen tree") }
            // The opened mark is read only after the report's title shows, because opening the
            // report is what marks it.
            assertTrue(app.platiniumManager.isPushOpened)
            // The selected Account tab shows the report opened within the account tab's graph.
            compose.onNodeWithText("Account").assertIsSelected()
        }
    }
}

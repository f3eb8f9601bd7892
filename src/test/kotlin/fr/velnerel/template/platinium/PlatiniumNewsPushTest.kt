/*
 * Checks news pushes end to end under Robolectric. The app is started and registered, pushes are
 * handed to the library's Firebase service as RemoteMessage bundles, and the notifications they
 * produce are read from the shadow NotificationManager. Dismissing a notification queues mark work
 * whose unique name joins MarkPushWorker.TAG to the push's "_id". The test forces that work to run
 * and reads the marks back from the stub server's push opens. Opening a notification starts
 * MainActivity with the push's entity and id. The compose rule is empty, so activities are
 * launched by hand through ActivityScenario.
 */
package fr.velnerel.template.platinium

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import fr.velnerel.platinium.worker.MarkPushWorker
import fr.velnerel.stubs.PushOpen
import fr.velnerel.template.AppHost
import fr.velnerel.template.CustomApplication
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlatiniumNewsPushTest {
    private val host = AppHost()
    /**
     * The cast lets the AndroidComposeTestRule helpers run on a rule that owns no activity of its
     * own.
     */
    private val compose = createEmptyComposeRule() as AndroidComposeTestRule<*, *>

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val app = ApplicationProvider.getApplicationContext<CustomApplication>()

    /** Starts the app and registers it for pushes; then Firebase's host delivers [pushes] to the library's service. */
    private fun deliver(vararg pushes: Bundle) = ActivityScenario.launch(MainActivity::class.java).use {
        compose.waitForFirstScreen("Home")
        compose.registerForPushes(host.server)
        // "_id" is the push id that the marks carry, "message" becomes the notification title, and
        // "entity" and "id" are what opening hands to MainActivity.
        pushes.forEach { firebaseService().onMessageReceived(RemoteMessage(it)) }
    }

    @Test
    fun aNewsPushShowsItsNotificationWhichOpensTheNewsAndIsMarkedWhenDismissed() {
        deliver(bundleOf("_id" to "41", "message" to "Season opening", "entity" to "news", "id" to "news-1"))
        // single() asserts that the one push produced exactly one notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Season opening", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // swiped away: the server marks it dismissed
        notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        // The work name ends with the push id, here "-41", so each push's mark is its own unique
        // work.
        runQueuedWork("${MarkPushWorker.TAG}-41")
        compose.waitUntil(10_000) { host.server.pushOpens.isNotEmpty() }
        // The mark carries the test token, push id 41 and the "dismiss" action.
        assertEquals(listOf(PushOpen(TOKEN, "41", false, "dismiss")), host.server.pushOpens)

        // opened: MainActivity with the push's entity and id, which lead to the news list and the pushed news
        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        // Class, entity and id are compared as one list, so a failure shows all three.
        assertEquals(listOf(MainActivity::class.java.name, "news", "news-1"), listOf(opened.component?.className, opened.getStringExtra("entity"), opened.getStringExtra("id")))
        ActivityScenario.launch<MainActivity>(opened).use {
            // Waits until the manager records the push as opened after the activity handles the
            // intent.
            compose.waitFor { app.platiniumManager.isPushOpened }
            // the pushed news opens over the news list, in the News tab's graph
            compose.onNodeWithText("News").assertIsSelected()
        }
    }

    @Test
    fun twoNewsPushesDismissedBeforeTheirMarksAreSentAreBothMarked() {
        deliver(
            bundleOf("_id" to "41", "message" to "Season opening", "entity" to "news", "id" to "news-1"),
            bundleOf("_id" to "42", "message" to "Trail closed", "entity" to "news", "id" to "news-2"),
        )

        // both swiped away before the device's network lets the first mark go: each keeps its own
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach { it.deleteIntent.send() }
        shadowOf(Looper.getMainLooper()).idle()
        listOf("41", "42").forEach { runQueuedWork("${MarkPushWorker.TAG}-$it") }
        compose.waitUntil(10_000) { host.server.pushOpens.size == 2 }
        // The marks are compared as a set because they can reach the server in either order.
        assertEquals(setOf("41", "42"), host.server.pushOpens.map { it.notificationId }.toSet())
    }
}

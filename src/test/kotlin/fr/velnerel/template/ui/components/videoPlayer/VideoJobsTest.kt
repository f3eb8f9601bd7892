/*
 * Follows a page video from the Discover tab to full screen and back. The small PlayerView found
 * in the activity's view tree must play the stub server's video. Its full-screen icon starts
 * FullscreenActivity, which is built by hand from the started intent and must show the very same
 * player instance. The full-screen icon there hands the player back, finishes the activity and
 * leaves its view without a player.
 */
package fr.velnerel.template.ui.components.videoPlayer

import android.widget.ImageView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.exoplayer2.ui.PlayerView
import com.norulab.exofullscreen.R
import fr.velnerel.template.AppHost
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.ui.fullscreen.FullscreenActivity
import fr.velnerel.template.ui.page.views
import fr.velnerel.template.waitForFirstScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VideoJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun aPagesVideoPlaysSmallThenFullScreenAndBack() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("Discover").performClick()
        // The text "Bienvenue" shows the page has loaded, and the wait allows fifteen seconds.
        compose.waitUntil(15_000) { compose.textsOnScreen().contains("Bienvenue") }
        // Lets composition settle so the view hosting the player is attached before the view tree
        // is searched.
        compose.waitForIdle()
        // single() asserts that exactly one PlayerView is in the activity's views.
        val small = compose.activity.window.decorView.views(PlayerView::class.java).single()
        // The media URI is built from the stub server's base URL, so the video comes from the test
        // server.
        assertEquals("${host.server.url}/files/video/slider-1.mp4", small.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        small.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!.performClick()
        // Robolectric only records the started activity, so its intent is read here and launched
        // by hand.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(FullscreenActivity::class.java.name, started.component?.className)

        // the full-screen activity shows the same player; its button gives the player back and leaves
        val full = Robolectric.buildActivity(FullscreenActivity::class.java, started).setup().get()
        val view = full.window.decorView.views(PlayerView::class.java).single()
        // assertSame requires the same player object on both views, not an equal one.
        assertSame(small.player, view.player)
        view.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!.performClick()
        assertTrue(full.isFinishing)
        // After the click the full-screen view no longer holds the player it handed back.
        assertNull(view.player)
    }
}

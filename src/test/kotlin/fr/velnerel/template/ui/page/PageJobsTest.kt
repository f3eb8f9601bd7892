/*
 * Drives the running app from the home screen to the About page, then checks that the page's HTML
 * reaches a WebView. The app runs under Robolectric on a 360x640 dp xhdpi screen. The rule chain
 * runs host's setup before the Compose rule launches MainActivity. Compose semantics do not reach
 * inside a WebView, so the views extension walks the activity's view tree to find it.
 * Robolectric's WebView shadow then reports the data last loaded into it.
 */
package fr.velnerel.template.ui.page

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import fr.velnerel.template.AppHost
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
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
class PageJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun theAboutPageShowsItsTitleAndContent() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("About").performClick()
        // The title appearing shows the page has loaded. waitForIdle then lets the WebView receive
        // its content before the test reads it.
        compose.waitUntil(15_000) { compose.textsOnScreen().contains("À propos") }
        compose.waitForIdle()
        // single() fails the test if the window holds no WebView or more than one.
        val web = compose.activity.window.decorView.views(WebView::class.java).single()
        // Robolectric does not render HTML, so the check reads the data string passed to
        // loadDataWithBaseURL and looks for the paragraph in it.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<p>Application de découverte du massif.</p>"))
    }
}

/** The views of a type under this one. */
fun <T : View> View.views(type: Class<T>): List<T> =
    listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views(type) } } ?: emptyList())

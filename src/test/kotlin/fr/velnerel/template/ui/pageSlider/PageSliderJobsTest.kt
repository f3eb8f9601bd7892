/*
 * Two tests drive the page slider in the running app, each in its own class whose rule chain sets
 * up the host before the Compose rule launches the main activity. One reaches the slider from Home
 * and checks that a left swipe brings in the next page. The other swaps the activity's content for
 * a slider given only a page id and waits for that page's text.
 */
package fr.velnerel.template.ui.pageSlider

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import fr.velnerel.template.AppHost
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.PageSliderComponent
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.theme.TemplateTheme
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.waitForTexts
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PageSliderJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * RuleChain puts the host outermost, so it is ready before the activity starts and is torn
     * down only after the Compose rule has finished.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun theSliderShowsThePagesOfItsTagSwiped() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("Discover").performClick()
        // the pages tagged "slider", in their display order
        compose.waitUntil(15_000) { compose.textsOnScreen().contains("Bienvenue") }
        // Checked before the swipe, so the later wait for this text shows that the swipe brought
        // the page in, not that both pages were visible from the start.
        assertFalse(compose.textsOnScreen().contains("Randonnez"))

        compose.onRoot().performTouchInput { swipeLeft() }
        compose.waitUntil(5_000) { compose.textsOnScreen().contains("Randonnez") }
    }
}

/** A class of its own: a second Compose test in the same Robolectric JVM waits on the first one's idling. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PageSliderWithoutTagTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun aSliderWithoutTagShowsThePageOfItsId() {
        compose.waitForFirstScreen("Home")
        // setContent has to run on the main thread. It replaces the Home screen already shown, so
        // the slider is rendered without any navigation to it.
        compose.runOnUiThread {
            compose.activity.setContent { TemplateTheme { PageSliderScreen(PageSliderComponent(id = "page-about"), Layout(), {}) } }
        }
        compose.waitForTexts("À propos")
    }
}

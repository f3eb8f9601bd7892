/*
 * Checks in the running app that the Discover screen shows the slider pages one at a time, and
 * that a left swipe reveals the next page. The same rule chain applies: host first, then the
 * Compose rule on MainActivity, on a 360x640 dp xhdpi screen.
 */
package fr.velnerel.template.ui.pageSlider

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import fr.velnerel.template.AppHost
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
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

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun theSliderShowsThePagesOfItsTagSwiped() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("Discover").performClick()
        // the pages tagged "slider", in their display order
        compose.waitUntil(15_000) { compose.textsOnScreen().contains("Bienvenue") }
        // The second page's text must be absent before the swipe. Otherwise the later wait would
        // pass without any paging.
        assertFalse(compose.textsOnScreen().contains("Randonnez"))

        // swipeLeft on the root node swipes across the vertical middle of the whole screen, where
        // the slider is expected to be.
        compose.onRoot().performTouchInput { swipeLeft() }
        // waitUntil throws after 5 seconds if the next page's text never appears.
        compose.waitUntil(5_000) { compose.textsOnScreen().contains("Randonnez") }
    }
}

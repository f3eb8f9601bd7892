/*
 * Opens the Gallery from Home and waits until its single scrollable grid has one child per picture
 * of the fetched points. The wait can last up to a minute.
 */
package fr.velnerel.template.ui.gallery

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import fr.velnerel.template.AppHost
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GalleryJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun theGalleryShowsEveryPictureOfThePoints() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("Gallery").performClick()

        // one cell per media of the seed's six points (the first has two)
        compose.waitUntil(60_000) {
            // singleOrNull keeps failing the check while there is not exactly one node that
            // scrolls by index. Seven cells means six points with one picture each, plus a second
            // picture on the first point.
            compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().singleOrNull()?.children?.size == 7
        }
    }
}

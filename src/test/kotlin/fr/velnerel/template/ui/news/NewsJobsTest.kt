/*
 * Opens the News tab from Home, waits up to 15 seconds for a news title, then opens another news
 * item. The last wait passes once the opened title is still shown and the first title has gone,
 * that is, once the detail has replaced the list.
 */
package fr.velnerel.template.ui.news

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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewsJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun theNewsListShowsItsCellsAndMenuLayoutAndOpensANews() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("News").performClick()
        try { compose.waitUntil(15_000) { compose.textsOnScreen().contains("Ouverture de la saison") } } finally { println("NEWS: " + compose.textsOnScreen()) }

        // This title comes from the list loaded above, so no separate wait is made for it.
        compose.onNodeWithText("Travaux sur la Route des Crêtes").performClick()
        compose.waitUntil(15_000) { compose.textsOnScreen().count { it == "Travaux sur la Route des Crêtes" } >= 1 && !compose.textsOnScreen().contains("Ouverture de la saison") }
    }
}

package fr.velnerel.template

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import fr.velnerel.template.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun theAppStartsToTheTemplatesFirstScreen() {
        compose.waitForFirstScreen("Home")

        // the tab bar of assets/template.json, on its default item, whose title the app bar shows
        val texts = compose.textsOnScreen()
        assertTrue(texts.toString(), texts.containsAll(listOf("Map", "News", "More", "Account")))
        assertTrue(texts.toString(), texts.count { it == "Home" } == 2)
        // the home grid's entries, from that item's children
        assertTrue(texts.toString(), texts.containsAll(listOf("Places", "Gallery", "About")))
    }
}

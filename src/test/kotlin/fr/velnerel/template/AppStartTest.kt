package fr.velnerel.template

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import fr.velnerel.template.ui.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics, for the grid cells' titles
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
        val entries = listOf("Places", "Places grid", "Trails", "Gallery", "About", "Discover", "Quiz", "Quiz map")
        assertTrue(texts.toString(), texts.containsAll(entries))
        // each entry's cell (the template's rowSize, in dp) holds its icon and its title (the theme's h4) whole
        for (entry in entries) {
            val layouts = mutableListOf<TextLayoutResult>()
            compose.onNodeWithText(entry, useUnmergedTree = true)
                .performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
            assertTrue(entry, layouts.single().size.height > 0)
            assertFalse(entry, layouts.single().didOverflowHeight)
        }
    }
}

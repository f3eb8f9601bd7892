/*
 * Opens the quiz map from Home and checks its sources: the quiz source holds one feature and the
 * point source holds none. It then taps beside the quiz and on it, and follows the card to the
 * quiz's first question.
 */
package fr.velnerel.template.ui.map

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.AppHost
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home grid's quiz map: the quizzes placed on the map as symbols, one opened from its card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuizMapJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun theQuizMapShowsThePlacedQuizzesAndOpensOne() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("Quiz map").performClick()
        val map = compose.loadedMap()

        // only the quiz that has a place (the other is a list quiz); no points on a quiz map
        assertEquals(listOf("quiz-1"), map.style.features("quizzes").map { it.getStringProperty("id") })
        // The point source exists but is empty; `features` casts the looked-up source, so a
        // missing source would fail instead.
        assertEquals(emptyList<Any>(), map.style.features("points"))

        // a tap beside it shows nothing; a tap on it shows its card, which opens its first question
        compose.tapMap(map, LatLng(47.99, 7.0))
        // Read right after the tap, which has already waited for idle.
        assertFalse(compose.textsOnScreen().contains("Le Hohneck"))
        compose.tapMap(map, LatLng(48.0386, 7.0172), abovePx = 20f) // the quiz's marker stands above its place
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("Le Hohneck") }
        compose.onNodeWithText("Le Hohneck").performClick()
        // Clicking the card leads to the text of the quiz's first question.
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("Quelle est l'altitude du Hohneck ?") }
    }
}

package fr.velnerel.template.ui.quiz

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import fr.velnerel.template.AppHost
import fr.velnerel.template.signIn
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuizListJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun aSignedInUserAnswersAQuizAndEarnsItsPoints() {
        compose.waitForFirstScreen("Home")
        compose.signIn()
        compose.onNodeWithText("Home").performClick()
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("Quiz") }
        compose.onNodeWithText("Quiz").performClick()
        compose.waitUntil(15_000) { compose.textsOnScreen().contains("Le Hohneck") }
        compose.onNodeWithText("Le Hohneck").performClick()
        compose.waitUntil(15_000) { compose.textsOnScreen().contains("1363 m") }

        // nothing picked yet: the answer can't be sent
        compose.onNodeWithText("Validate").assertIsNotEnabled()

        compose.onNodeWithText("1363 m").performClick()
        compose.onNodeWithText("Validate").performScrollTo().performClick()
        try { compose.waitUntil(10_000) { compose.textsOnScreen().contains("Right answer: 1363 m") } } finally { println("ANSWERED: " + compose.textsOnScreen() + host.server.quizResponses) }
        assertEquals(listOf("question-1" to 10), host.server.quizResponses.map { it.questionId to it.points })

        compose.onNodeWithText("Next").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("Lac Blanc") }
        compose.onNodeWithText("Lac Blanc").performClick()
        compose.onNodeWithText("Validate").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("Wrong answer. The right answer: Lac de Schiessrothried") }
        compose.onNodeWithText("Finish").performScrollTo().performClick()
        compose.waitForIdle()
    }
}

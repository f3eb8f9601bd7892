/*
 * Runs quiz flows through the running app as a signed-in user, then checks both the screens and
 * what host's server recorded. answerTheFirstQuestion takes the path Home, Quiz, Le Hohneck, picks
 * 1363 m and validates. Its optional callback runs after the answers appear but before one is
 * picked. tapBelow scrolls the first scrollable node so the button under the answers can be
 * reached. The tests check 10 points for a right answer and 0 for a wrong one. They also check
 * that 10 points leave 20 before the 30-point achievement.
 */
package fr.velnerel.template.ui.quiz

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import fr.velnerel.template.AppHost
import fr.velnerel.template.signIn
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.waitForTexts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home grid's quiz list: a signed-in user answers a quiz, the answers go to the server and earn points. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuizListJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun aQuizFromTheListIsAnsweredSentAndCorrected() {
        compose.waitForFirstScreen("Home")
        compose.signIn()
        answerTheFirstQuestion {
            // nothing picked yet: the answer can't be sent
            compose.onNodeWithText("Validate").assertIsNotEnabled()
        }
        // After one right answer the server holds exactly one response: question-1, worth 10
        // points. Any extra response would break the list comparison.
        assertEquals(listOf("question-1" to 10), host.server.quizResponses.map { it.questionId to it.points })

        // Next leads to the quiz's second question, whose answers include Lac Blanc.
        tapBelow("Next")
        compose.waitForTexts("Lac Blanc")
        compose.onNodeWithText("Lac Blanc").performClick()
        // Lac Blanc is a wrong answer. The screen names the right one, and the server appends a
        // 0-point response after the first response's 10.
        tapBelow("Validate")
        compose.waitForTexts("Wrong answer. The right answer: Lac de Schiessrothried")
        assertEquals(listOf(10, 0), host.server.quizResponses.map { it.points })
        tapBelow("Finish")
        // Finish leaves the quiz. Patrimoine is text expected on the screen reached after it.
        compose.waitForTexts("Patrimoine")
    }

    @Test
    fun aSignedInUsersPointsGrowAfterAQuiz() {
        compose.waitForFirstScreen("Home")
        compose.signIn()
        // The test expects this text once the user is signed in and before any points are earned.
        // Waiting on it keeps the quiz from starting before sign-in has shown.
        compose.waitForTexts("Encore au début")
        answerTheFirstQuestion()

        compose.onNodeWithText("Account").performClick()
        compose.waitForTexts("Randonneur")
        compose.onNodeWithText("Your progress").performClick()
        compose.waitForTexts("Montagnard")
        // 10 points: 20 lack to the next achievement (30 points)
        assertEquals(
            "20 POINTS LEFT BEFORE THE NEXT ACHIEVEMENT",
            compose.textsOnScreen().first { it.endsWith("POINTS LEFT BEFORE THE NEXT ACHIEVEMENT") }
        )
    }

    /** Home > Quiz > Le Hohneck, its first question answered right. */
    private fun answerTheFirstQuestion(beforeAnswering: () -> Unit = {}) {
        // Taps the Home tab first, so the helper does not depend on which screen the caller left
        // open.
        compose.onNodeWithText("Home").performClick()
        compose.waitForTexts("Quiz")
        compose.onNodeWithText("Quiz").performClick()
        compose.waitForTexts("Le Hohneck")
        compose.onNodeWithText("Le Hohneck").performClick()
        // 1363 m on screen means the first question's answers have loaded.
        compose.waitForTexts("1363 m")
        // Runs while no answer is picked, which is when the first test checks that Validate is
        // disabled.
        beforeAnswering()
        compose.onNodeWithText("1363 m").performClick()
        tapBelow("Validate")
        compose.waitForTexts("Right answer: 1363 m")
    }

    /** Scrolls the question screen up, as a user does, to the button under the answers, and taps it. */
    private fun tapBelow(button: String) {
        // Swiping up from 90% of the node's height to its top scrolls its content by most of its
        // height, bringing the button under the answers into view. onFirst takes the first
        // scrollable node if several match.
        compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp(startY = bottom * 0.9f, endY = top) }
        // onNodeWithText fails if the text is on no node or on more than one.
        compose.onNodeWithText(button).performClick()
    }
}

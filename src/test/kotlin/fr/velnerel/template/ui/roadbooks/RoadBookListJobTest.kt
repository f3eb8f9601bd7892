/*
 * Checks the road book list for a signed-out user. The list shows its empty state at first.
 * Tapping "CREATE A TRIP" opens the connection sheet, and once the user signs in there, the list
 * shows demo's road book, posted beforehand, as an upcoming trip.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import fr.velnerel.template.AppHost
import fr.velnerel.template.signInOnTheForm
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RoadBookListJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun aSignedOutUserIsAskedToSignInThenSeesTheirRoadBooks() {
        // The road book is posted before the app starts, with a start date 3 days ahead so that it
        // falls among upcoming trips. It is only listed after sign-in, which is why the list first
        // shows "No road book yet".
        host.server.roadBookOfDemo("Crêtes", startInDays = 3)
        compose.waitForFirstScreen("Home")
        compose.openRoadBooks()
        compose.waitForText("No road book yet")

        // creating one asks a signed-out user to sign in, in the connection sheet
        compose.onNodeWithText("CREATE A TRIP").performClick()
        compose.waitForText("Log in to your account")
        compose.signInOnTheForm()

        compose.waitForText("Upcoming trip")
        compose.waitForText("Crêtes")
    }
}

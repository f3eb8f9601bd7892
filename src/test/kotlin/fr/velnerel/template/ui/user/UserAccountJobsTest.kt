/*
 * Runs the Account tab's jobs against the stub server: registering and then signing out and in,
 * asking for a password reset, changing the profile picture, editing the user's data and password,
 * and deleting the account. The screens are driven through text and click semantics. The tests
 * then check the server's users, its list of password resets, or the device's Platinium groups.
 * click scrolls to the last matching button before clicking it. type fills text fields by their
 * order in the tree. until turns a timeout into an error that lists the screen's texts and the
 * server's users.
 */
package fr.velnerel.template.ui.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.yalantis.ucrop.UCrop
import fr.velnerel.platinium.Platinium
import fr.velnerel.template.AppHost
import fr.velnerel.template.signIn
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.waitForTexts
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Account tab's jobs, from the app's start against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UserAccountJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /**
     * Targets the last clickable node whose text is exactly [text], in tree order.
     */
    private fun click(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).onLast().run {
        // performScrollTo throws when the node has no scrollable ancestor. runCatching ignores
        // that, and the click goes ahead either way.
        runCatching { performScrollTo() } // a button below the fold of a scrolled form
        performClick()
    }

    private fun until(condition: () -> Boolean) = try {
        compose.waitUntil(15_000, condition)
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("${compose.textsOnScreen()} ${host.server.users}", e)
    }

    /**
     * The i-th value replaces the whole content of the i-th text field. Fields past the last value
     * keep their text: type("jean", "wrong") only fills the first two fields.
     */
    private fun type(vararg values: String) = values.forEachIndexed { i, value ->
        compose.onAllNodes(hasSetTextAction())[i].performTextReplacement(value)
    }

    /** The Platinium groups of this device (sent to the server by Platinium's register worker once it has a push token). */
    private fun groups() = Platinium.Groups.get()

    /**
     * `!hasText("", substring = true)` keeps only nodes with no text at all, since every text
     * contains "". Of those, the one highest on screen is clicked, matched by its semantics id.
     */
    private fun logOut() {
        // the profile's top bar icon (the only text-less clickable above the picture's camera button)
        compose.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
            .minBy { it.boundsInRoot.top }.let { compose.onNode(androidx.compose.ui.test.SemanticsMatcher("logout") { n -> n.id == it.id }).performClick() }
        click("Log out")
        compose.waitForTexts("Log in to your account")
    }

    @Test
    fun registerThenSignIn() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("Account").performClick()
        compose.waitForTexts("Sign up")
        click("Sign up")
        compose.waitForTexts("Create your account")

        // The third field, the username, is left empty. The form must answer "Required field"
        // instead of registering.
        type("Jean", "Dupont", "", "jean@example.org", "secret12")
        click("Sign up")
        compose.waitForTexts("Required field")

        type("Jean", "Dupont", "jean", "jean@example.org", "secret12")
        click("Sign up")
        compose.waitForTexts("jean@example.org")
        val jean = host.server.users.single { it.username == "jean" }
        assertEquals(listOf("Jean", "Dupont", "secret12"), jean.run { listOf(firstname, lastname, password) })
        // Once registered, the device's Platinium groups must come to include report_ followed by
        // the new user's id. After logOut they must lose it again.
        until { "report_${jean.id}" in groups() }

        logOut()
        until { "report_${jean.id}" !in groups() }
        // A wrong password on the login form has to give the error message before the real
        // credentials are tried.
        type("jean", "wrong")
        click("Log in")
        compose.waitForTexts("Wrong email or password.")
        compose.signIn("jean@example.org", "secret12")
        compose.waitForTexts("Jean Dupont")
    }

    @Test
    fun forgotPassword() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("Account").performClick()
        compose.waitForTexts("Forgotten password")
        click("Forgotten password")
        compose.waitForTexts("Enter your email to get a reset link.")

        // An address the server doesn't know is refused with "Invalid email address". Only the
        // demo address must end up in the server's password resets.
        type("nobody@example.org")
        click("Send")
        compose.waitForTexts("Invalid email address")
        type("demo@example.org")
        click("Send")
        until { host.server.passwordResets == listOf("demo@example.org") }
        compose.waitForTexts("Log in to your account")
    }

    @Test
    fun profileChangesThePictureThenSignsOut() {
        compose.waitForFirstScreen("Home")
        compose.signIn()
        compose.waitForTexts("Camille Martin")
        // "CM" is on screen while the profile has no picture. Once the server has a picture, the
        // wait below needs it gone.
        assertTrue(compose.textsOnScreen().containsAll(listOf("demo@example.org", "CM")))
        until { "report_user-demo" in groups() }

        // the camera button: the chooser, then the crop, each answered as the launched activity would
        compose.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
            .maxBy { it.boundsInRoot.top }.let { node ->
                compose.onNode(androidx.compose.ui.test.SemanticsMatcher("camera") { it.id == node.id }).performClick()
            }
        // Robolectric's shadow activity records each activity started for a result, and
        // receiveResult answers it. The test plays both the picker and the crop screen this way,
        // in that order.
        val activity = shadowOf(compose.activity)
        val picked = File(compose.activity.cacheDir, "picked.jpeg").apply { writeBytes(jpeg) }
        // runOnIdle lets the click's launch happen before the recorded intent is taken.
        val ask = compose.runOnIdle { activity.nextStartedActivityForResult }
        compose.runOnIdle { activity.receiveResult(ask.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked))) }
        val crop = compose.runOnIdle { activity.nextStartedActivityForResult }
        // The crop intent carries the URI of the file the crop must write. The test writes that
        // file itself before sending back RESULT_OK with the same URI.
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        File(output.path!!).writeBytes(jpeg)
        compose.runOnIdle { activity.receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)) }
        until { host.server.users.single().picture != null }
        until { "CM" !in compose.textsOnScreen() }

        logOut()
        until { "report_user-demo" !in groups() }
    }

    @Test
    fun changeDataThenPassword() {
        compose.waitForFirstScreen("Home")
        compose.signIn()
        click("Edit my information")
        compose.waitForTexts("Firstname")
        type("Jean", "Dupont", "demo", "jean@example.org")
        click("Send")
        compose.waitForTexts("Jean Dupont")
        assertEquals(listOf("Jean", "Dupont", "jean@example.org"), host.server.users.single().run { listOf(firstname, lastname, email) })
        // its snackbar lies over the profile's list (a tap there lands on it) until it goes
        val confirm = "Check your inbox to confirm your new email address."
        compose.waitForTexts(confirm)
        until { confirm !in compose.textsOnScreen() }

        click("Change my password")
        compose.waitForTexts("New password")
        // An empty new password is refused with "Required field".
        click("Send")
        compose.waitForTexts("Required field")
        type("newPassword1")
        click("Send")
        until { compose.textsOnScreen().containsAll(listOf("Your password was changed.", "Jean Dupont")) }
        // The new password reaches the server, and the data changed earlier is kept.
        assertEquals(listOf("Jean", "Dupont", "jean@example.org", "newPassword1"), host.server.users.single().run { listOf(firstname, lastname, email, password) })
    }

    @Test
    fun deleteAccount() {
        compose.waitForFirstScreen("Home")
        compose.signIn()
        click("Delete my account")
        compose.waitForTexts("Deleting your account removes all your data.")
        click("DELETE MY ACCOUNT")
        // the sheet that tells it slides up once the server has deleted the account
        until { compose.onNodeWithText("Account deleted").isDisplayed() }
        // Once the sheet shows, the server must have no user left, demo included.
        assertTrue(host.server.users.isEmpty())
        click("BACK TO THE APP")
        compose.waitForTexts("Log in to your account")
    }

    /**
     * The same few bytes are written to the picked file and to the crop output, so each file
     * exists with content when its result is sent back.
     */
    private val jpeg = byteArrayOf(-1, -40, -1, -39)
}

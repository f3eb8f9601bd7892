/*
 * Tests the More list's emergency and website entries through the whole app, checking the intents
 * they start. Location is handled with Robolectric shadows: the permission is granted on the
 * application shadow and a fix is pushed through the location manager's shadow. started() looks
 * for the next intent on the activity first and then on the application, because either context
 * may have started it. Each read consumes the intent, so every action is followed by exactly one
 * read.
 */
package fr.velnerel.template.ui.emergency

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.template.AppHost
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MoreListJobsTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Both shadows hand each started intent out once, so a second call returns the next intent, or
     * null if there is none.
     */
    private fun started(): Intent = shadowOf(compose.activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    private fun openEmergency() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("More").performClick()
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("EMERGENCY") }
        compose.onNodeWithText("EMERGENCY").performClick()
    }

    @Test
    fun emergencySendsThePositionByEmailAndSmsAndCallsTheTemplatesNumbers() {
        // Granted before the screen opens, so it starts asking for the position right away.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        openEmergency()
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("Send by email") }

        // no position yet: the app says it waits for it
        compose.onNodeWithText("Send by email").performClick()
        compose.waitUntil(5_000) { compose.textsOnScreen().contains("Waiting for your position...") }

        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The shown position uses five decimals, so 48.0386 shows as 48.03860.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.0386; longitude = 7.0172 })
        compose.waitUntil(5_000) { compose.textsOnScreen().contains("48.03860, 7.01720") }

        compose.onNodeWithText("Send by email").performClick()
        // The email intent's data is a mailto link, and its body quotes the position in the same
        // five-decimal form.
        started().let {
            assertEquals("mailto:help@example.org", it.data.toString())
            assertEquals("I need help. My position is latitude 48.03860, longitude 7.01720.", it.getStringExtra(Intent.EXTRA_TEXT))
        }
        compose.onNodeWithText("Send my position by SMS").performClick()
        assertEquals("smsto:114", started().data.toString())
        compose.onNodeWithText("Call emergency services").performClick()
        // The call button opens the dialer with the number, rather than placing the call.
        started().let { assertEquals(Intent.ACTION_DIAL to "tel:112", it.action to it.data.toString()) }
    }

    @Test
    fun emergencyTakesThePositionOnceTheLocationIsAllowed() {
        openEmergency()
        // Without the permission, the screen shows the prompt instead of a position.
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("Allow location access to share your position.") }

        // allowed in the settings that its message leads to: back in the app, the screen follows the position
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // Going down to STARTED and back to RESUMED replays the pause and resume of returning from
        // the settings, when the screen checks the permission again.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.0386; longitude = 7.0172 })
        compose.waitUntil(5_000) { compose.textsOnScreen().contains("48.03860, 7.01720") }
    }

    @Test
    fun theWebsiteLinkOpensInACustomTab() {
        compose.waitForFirstScreen("Home")
        compose.onNodeWithText("More").performClick()
        compose.waitUntil(10_000) { compose.textsOnScreen().contains("WEBSITE") }
        compose.onNodeWithText("WEBSITE").performClick()
        // The click's intent is started asynchronously, so the test waits for idle before reading
        // it.
        compose.waitForIdle()
        val intent = started()
        // The custom tab is launched as a plain view intent with the site's URL as data.
        assertEquals(Intent.ACTION_VIEW to "https://example.org/", intent.action to intent.data.toString())
    }
}

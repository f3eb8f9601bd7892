/*
 * Walks a signed-in user through creating a report in the running app, then checks the report
 * host's server received. Robolectric's LocationManager shadow enables GPS and later supplies a
 * fix. The activity shadow captures the permission request, which the test grants and answers by
 * calling onRequestPermissionsResult itself. The test first tries to send with empty fields. It
 * then picks the subject, types title and description, gets a fix and attaches a 4x3 picture from
 * pickPicture. The server's report must carry the typed text, subject-2, the 45.9, 6.1 fix and the
 * picture's size.
 */
package fr.velnerel.template.ui.reports

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import fr.velnerel.template.AppHost
import fr.velnerel.template.signIn
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.waitForTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CreateReportJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun createdReportReachesTheServerWithSubjectPositionAndPicture() {
        val gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        // GPS is enabled before the screen opens, so the simulated fix later is delivered through
        // this provider.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        compose.waitForFirstScreen("Home")
        compose.signIn()
        compose.openReports()
        compose.waitForTexts("New report")
        compose.onNodeWithText("New report").performClick()
        compose.waitForTexts("Create a report", "Balisage abîmé")

        // without the permission the screen asks for it and says why; granted, the GPS fix becomes the report's position
        val request = shadowOf(compose.activity).lastRequestedPermission
        // lastRequestedPermission is the request the screen made on opening. Only fine location is
        // asked for.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        compose.waitForTexts("Allow location access to share your position.")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The permission is granted on the application shadow first, then the result is delivered
        // on the main thread with the screen's own request code, as the system would after the
        // user accepts.
        compose.runOnIdle { compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)) }
        // the message lies over Send until it goes
        compose.waitUntil(15_000) { !compose.textsOnScreen().contains("Allow location access to share your position.") }

        // empty title and description: the code's messages, and nothing is sent
        compose.onNodeWithText("Send").performScrollTo().performClick()
        // Both messages show together: title and description are checked in one pass, and the
        // server stays empty.
        compose.waitForTexts("Titre incorrect", "Description incorrect")
        assertTrue(host.server.reports.isEmpty())

        // Opens the subject choice, then picks Arbre tombé, which the server is expected to store
        // as subject-2.
        compose.onNodeWithText("Balisage abîmé").performClick()
        compose.onNodeWithText("Arbre tombé").performClick()
        // The first text field is the title and the second the description. The assertions below
        // depend on that order.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Fallen oak")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Across the path")
        // The fix arrives through the enabled GPS provider after the permission. Its coordinates
        // are what the report must carry.
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.9; longitude = 6.1; time = System.currentTimeMillis() })
        compose.onNodeWithText("Add a picture").performScrollTo().performClick()
        // Answers the picker and the crop with a 4x3 image, hence the 4 to 3 checked below.
        compose.pickPicture()
        compose.onNodeWithText("Send").performScrollTo().performClick()

        // back on the list, the new report under "New"
        compose.waitForTexts("New", "Fallen oak", "Arbre tombé")
        // single() fails if the send posted no report or more than one.
        val report = host.server.reports.single()
        assertEquals(listOf("Fallen oak", "Across the path", "subject-2"), listOf(report.title, report.description, report.subjectId))
        assertEquals(45.9 to 6.1, report.latitude to report.longitude)
        assertEquals(4 to 3, report.pictureWidth to report.pictureHeight)
    }
}

/*
 * Follows location tracking from the library's start call to the stub server. Starting without the
 * fine location permission throws and leaves tracking off. Once the permission is granted, the
 * test plays the fused location provider by sending the tracking PendingIntent with one fix, lets
 * the receiver run and forces the location update work. It then reads the coordinates from the
 * server's single registration, which registerForPushes created. Stopping turns tracking off
 * again.
 */
package fr.velnerel.template.platinium

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.LocationResult
import fr.velnerel.platinium.Platinium
import fr.velnerel.platinium.receiver.LocationReceiver
import fr.velnerel.platinium.worker.LocationUpdateWorker
import fr.velnerel.template.AppHost
import fr.velnerel.template.CustomApplication
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForFirstScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlatiniumLocationTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun locationUpdatesReachTheServerUntilStopped() {
        val app = ApplicationProvider.getApplicationContext<CustomApplication>()
        compose.waitForFirstScreen("Home")
        compose.registerForPushes(host.server)

        // Without ACCESS_FINE_LOCATION, starting throws IllegalStateException and
        // isLocationEnabled stays false.
        assertThrows(IllegalStateException::class.java) { Platinium.Location.startLocationUpdate(app) }
        assertFalse(Platinium.Location.isLocationEnabled)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Platinium.Location.startLocationUpdate(app)
        assertTrue(Platinium.Location.isLocationEnabled)
        // the fused location provider sends the pending intent it was handed (LocationHelper's request code) with a result
        val tracking = PendingIntent.getBroadcast(app, 3276, LocationReceiver.getIntent(app), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
        val location = Location("fused").apply { latitude = 48.1; longitude = 7.2 }
        // LocationResult.create wraps the single fix at 48.1, 7.2 under the extra key that
        // location results are read from, and the fill-in intent carries it into the broadcast.
        tracking.send(app, 0, Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(location))))
        // Runs the receiver on the main looper, so anything it queues exists before the update
        // work is forced to run.
        shadowOf(Looper.getMainLooper()).idle()
        runQueuedWork(LocationUpdateWorker.TAG)
        compose.waitUntil(10_000) { host.server.registrations.single().latitude != null }
        // The server stores the coordinates as strings, so the fix comes back as "48.1" and "7.2".
        assertEquals("48.1" to "7.2", host.server.registrations.single().let { it.latitude to it.longitude })

        // Stopping turns isLocationEnabled false again.
        Platinium.Location.stopLocationUpdate(app)
        assertFalse(Platinium.Location.isLocationEnabled)
    }
}

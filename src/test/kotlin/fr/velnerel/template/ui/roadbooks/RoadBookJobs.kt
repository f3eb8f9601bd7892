/*
 * Shared steps for the road book UI tests. The wait helpers poll either the screen's texts or the
 * stub server, and they turn a timeout into an AssertionError that lists what is on screen. The
 * navigation helpers build on each other: openRoadBookOfDemo signs in and then runs openRoadBooks,
 * which starts from the More tab. roadBookOfDemo creates the road book on the server before the
 * app reads it. mapMarkers digs the live MapView out of the activity's view tree to read its
 * marker features.
 */
package fr.velnerel.template.ui.roadbooks

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.postAsDemo
import fr.velnerel.template.signIn
import fr.velnerel.template.textsOnScreen
import fr.velnerel.template.waitForFirstScreen
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.shadows.ShadowLooper

/** Waits until a text on screen holds [text]; fails with the texts on screen. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, timeoutMillis: Long = 15_000) {
    // A text counts when it merely contains [text], so "Crêtes" also matches "Crêtes des Vosges".
    try {
        waitUntil(timeoutMillis) { textsOnScreen().any { it.contains(text) } }
    } catch (e: ComposeTimeoutException) {
        // The timeout is kept as the cause, and the message gives the texts seen after the last
        // poll.
        throw AssertionError("no \"$text\" in ${textsOnScreen()}", e)
    }
}

/** Waits until no text on screen is [text]; fails with the texts on screen. */
fun AndroidComposeTestRule<*, *>.waitForGone(text: String) {
    try {
        // Unlike waitForText, only an exact text counts as still present. A longer text that
        // contains [text] does not hold the wait.
        waitUntil(15_000) { text !in textsOnScreen() }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("still \"$text\" in ${textsOnScreen()}", e)
    }
}

/** Waits until the server has [what], letting the app's main-thread clock run (its saves wait a second for more edits). */
fun AndroidComposeTestRule<*, *>.waitForServer(what: () -> Boolean) = waitUntil(15_000) {
    // Each poll advances the main looper by 200 ms and runs what falls due. A save that waits one
    // second therefore fires after about five polls, and only then can what() see it on the
    // server.
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    what()
}

/** The More tab's "Road books" entry, as a user opens it. */
fun AndroidComposeTestRule<*, *>.openRoadBooks() {
    onNodeWithText("More").performClick()
    waitForText("ROAD BOOKS")
    onNodeWithText("ROAD BOOKS").performClick()
    waitForText("My road books")
}

/** Signed in as demo from the app's first screen, the road book [name] opened from the list, its steps shown. */
fun AndroidComposeTestRule<*, *>.openRoadBookOfDemo(name: String) {
    waitForFirstScreen("Home")
    signIn()
    openRoadBooks()
    waitForText(name)
    onNodeWithText(name).performClick()
    waitForText("Steps")
}

/**
 * A road book of the seeded user demo, made on the server the way the app asks for one: route rbconf-1 from the
 * Kastelberg farm (point-2), 10 km a day, [days] days from [startInDays] days on. Answers its id.
 */
fun StubServer.roadBookOfDemo(name: String, startInDays: Long = 1, days: Long = 2): String {
    // The dates are epoch seconds, 86 400 to a day. With startInDays 1 and days 2, end_date is
    // start + 86 400, the start of the last day rather than the day after it.
    val start = System.currentTimeMillis() / 1000 + startInDays * 86_400
    return postAsDemo(
        "app/applications/$appId/road-books",
        """{"configuration_id":"rbconf-1","name":"$name","note":"","direction":"normal","start_date":$start,
            "end_date":${start + (days - 1) * 86_400},"km_per_day":10,"hiking_level":"intermediate","point_id":"point-2"}"""
    )["id"]!!.jsonPrimitive.content
}

/**
 * Searches the view tree depth-first in child order. A MapView is returned without looking inside
 * it, and any other non-group view yields nothing.
 */
private fun View.mapViews(): List<MapView> = when (this) {
    is MapView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).mapViews() }
    else -> emptyList()
}

/**
 * The markers of the map last put on screen (the features of its style's "points" source: "image" START_IMAGE and
 * END_IMAGE for a road book's ends, "id" for a point), once [done] holds for them.
 */
fun AndroidComposeTestRule<*, *>.mapMarkers(done: (List<Feature>) -> Boolean): List<Feature> {
    // Written from the map callback and read by each poll. It keeps the last features seen, so a
    // poll whose callback has not run yet re-checks the older list.
    var markers = emptyList<Feature>()
    try {
        waitUntil(15_000) {
            runOnUiThread {
                // Takes the last attached MapView in depth-first order. Features are only read
                // once the style is fully loaded and has a "points" GeoJSON source; until then
                // markers is left unchanged.
                activity.window.decorView.mapViews().lastOrNull { it.isAttachedToWindow }?.getMapAsync { map ->
                    (map.style?.takeIf { it.isFullyLoaded }?.getSource("points") as? GeoJsonSource)?.let {
                        markers = it.querySourceFeatures(null)
                    }
                }
            }
            // Runs the UI thread to idle, so that getMapAsync's callback can have filled markers
            // before done is checked.
            waitForIdle()
            done(markers)
        }
    } catch (e: ComposeTimeoutException) {
        // The message lists the properties of the last features read, or an empty list if none was
        // ever read.
        throw AssertionError("map markers: ${markers.map { it.properties() }}", e)
    }
    return markers
}

/**
 * Null when the feature has no "image" property, as for a point's marker.
 */
val Feature.image: String? get() = if (hasProperty("image")) getStringProperty("image") else null

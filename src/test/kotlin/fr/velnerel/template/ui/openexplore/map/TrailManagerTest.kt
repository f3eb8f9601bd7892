/*
 * Tests `TrailManager`, which reads trail files stored in the app's files directory, turns GPX and
 * GeoJSON into lists of positions with altitude, and adds them as lines to a `LineManager`. The
 * first test covers the whole path: the trails are split into GPX and GeoJSON entries, then each
 * kind is drawn, with its colour taken from a custom field with the given tag or else the default.
 * The other tests call the two parsers directly on the inline fixtures.
 */
package fr.velnerel.template.ui.openexplore.map

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import fr.velnerel.template.data.vo.CustomField
import fr.velnerel.template.data.vo.Trail
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager
import io.ticofab.androidgpxparser.parser.GPXParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Trails of the map: their stored GPX / GeoJSON files read back, turned into lines and coloured as
 * the template says.
 */
@RunWith(RobolectricTestRunner::class)
class TrailManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val trailManager = TrailManager(context)

    /**
     * One waypoint; a two-point route; a first track with two segments holding two points and one
     * point; and a second track of one point. The route's second point and the last track point
     * have no elevation.
     */
    private val gpx = """
        <?xml version="1.0" encoding="UTF-8"?>
        <gpx version="1.1" creator="test" xmlns="http://www.topografix.com/GPX/1/1">
          <wpt lat="45.10" lon="5.10"><ele>900</ele></wpt>
          <rte><rtept lat="45.20" lon="5.20"><ele>910</ele></rtept><rtept lat="45.21" lon="5.21"/></rte>
          <trk><trkseg>
            <trkpt lat="45.00" lon="5.00"><ele>1000</ele></trkpt>
            <trkpt lat="45.01" lon="5.01"><ele>1010</ele></trkpt>
          </trkseg><trkseg>
            <trkpt lat="45.02" lon="5.02"><ele>1020</ele></trkpt>
          </trkseg></trk>
          <trk><trkseg><trkpt lat="45.03" lon="5.03"/></trkseg></trk>
        </gpx>
    """.trimIndent()

    /**
     * A LineString with altitudes as third coordinates, and a Point, in one collection.
     */
    private val geojson = """
        {"type":"FeatureCollection","features":[
          {"type":"Feature","geometry":{"type":"LineString","coordinates":[[6.0,46.0,300.0],[6.1,46.1,350.0]]},"properties":{}},
          {"type":"Feature","geometry":{"type":"Point","coordinates":[6.5,46.5]},"properties":{}}
        ]}
    """.trimIndent()

    /**
     * A colour, when given, becomes a custom field tagged "trail_color".
     */
    private fun trail(id: String, gpx: String? = null, geojson: String? = null, color: String? = null) = TrailWithDetails(
        Trail(id = id, gpx = gpx, geojson = geojson),
        medias = null,
        comments = null,
        customFields = color?.let { listOf(CustomField("cf-$id", id, value = it, tag = "trail_color")) },
        favorite = null
    )

    @Test
    fun storedTrailsAreDrawnAsLinesInTheirCustomFieldColourOrTheDefault() = runBlocking {
        // The file names match the last path segments of the trails' URLs below.
        context.openFileOutput("t1.gpx", Context.MODE_PRIVATE).use { it.write(gpx.toByteArray()) }
        context.openFileOutput("t2.geojson", Context.MODE_PRIVATE).use { it.write(geojson.toByteArray()) }
        val trails = listOf(
            trail("t1", gpx = "http://server/t1.gpx", color = "#FF0000"),
            trail("t2", geojson = "http://server/t2.geojson"),
            trail("t3"),
        )

        val objects = trailManager.getGpxTrailLinesForMapBox(trails)
        val lineManager = LineManager(null, null, null)
        // Both jobs run in the runBlocking scope and are joined, so the lines exist before the
        // checks.
        trailManager.createGpxTrails(objects.gpxs, lineManager, "#00FF00", "trail_color", this).join()
        trailManager.createGeojsonTrails(objects.geojsons, loadedStyle(context), lineManager, "#00FF00", "trail_color", this).join()

        // t3 has neither a GPX nor a GeoJSON URL, so it is in neither list.
        assertEquals(listOf("t1"), objects.gpxs.map { it.second?.trail?.id })
        assertEquals(listOf("t2"), objects.geojsons.map { it.second?.trail?.id })
        val lines = (0 until lineManager.annotations.size()).map { lineManager.annotations.valueAt(it) }
        // GPX: the tracks, the way points, the route; GeoJSON: its one LineString
        assertEquals(listOf(4, 1, 2, 2), lines.map { it.latLngs.size })
        // t1's three lines take the colour from its custom field; t2 has no such field and gets
        // the default passed in.
        assertEquals(listOf("#FF0000", "#FF0000", "#FF0000", "#00FF00"), lines.map { it.lineColor })
    }

    @Test
    fun gpxTracksAreJoinedInFileOrderWithTheirElevations() {
        val lists = trailManager.generateLatLngFromGPX(GPXParser().parse(gpx.byteInputStream()))

        val track = lists[0]
        // Segments and tracks are chained in file order into a single list.
        assertEquals(listOf(45.00, 45.01, 45.02, 45.03), track.map { it.latitude })
        // A point without an elevation gets 0.0.
        assertEquals(listOf(1000.0, 1010.0, 1020.0, 0.0), track.map { it.altitude })
        // The waypoints make up the second list and the route the third.
        assertEquals(listOf(900.0), lists[1].map { it.altitude })
        assertEquals(listOf(910.0, 0.0), lists[2].map { it.altitude })
    }

    @Test
    fun geojsonKeepsOnlyLineStringsWhetherAFeatureOrACollection() {
        val single = trailManager.generateLatLngFromGeojson(
            """{"type":"Feature","geometry":{"type":"LineString","coordinates":[[6.0,46.0,300.0],[6.1,46.1,350.0]]},"properties":{}}"""
        )
        val pointOnly = trailManager.generateLatLngFromGeojson(
            """{"type":"Feature","geometry":{"type":"Point","coordinates":[6.5,46.5]},"properties":{}}"""
        )

        assertEquals(listOf(46.0, 46.1), single.single().map { it.latitude })
        assertEquals(listOf(300.0, 350.0), single.single().map { it.altitude })
        // A feature whose geometry is a Point yields no list at all.
        assertTrue(pointOnly.isEmpty())
        // In the collection only the LineString counts; its Point is dropped.
        assertEquals(1, trailManager.generateLatLngFromGeojson(geojson).size)
    }
}

/*
 * Loads trail lines kept as GPX or GeoJSON files in the app's internal storage, and can first
 * download those files from URLs, then turns them into Mapbox line annotations. Data can enter in
 * two ways. downloadAndGetGpxTrailLines writes files named after a trail name and reads them back.
 * The public getGpxTrailLinesForMapBox reads files named after each trail's id. Both return a
 * TrailsObjects of GPX pairs and GeoJSON pairs, which callers pass to createGpxTrails or
 * createGeojsonTrails. Those two methods turn each file into LatLng lists through the generate
 * methods and create one line per list. A file must exist before it is read, because openFileInput
 * throws when it is missing.
 */
package fr.velnerel.template.ui.openexplore.map.mapbox.managers

import android.content.Context

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions

import dagger.hilt.android.qualifiers.ApplicationContext

import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.ext.getCustomFieldByTag
import fr.velnerel.template.ext.inputStreamToString
import fr.velnerel.template.model.TrailsObjects

import io.ticofab.androidgpxparser.parser.GPXParser
import io.ticofab.androidgpxparser.parser.domain.Gpx

import java.io.File
import java.io.OutputStreamWriter
import java.net.URL

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Manager qui permet de trier les traces en fonction formats
 * Attention on ne gère que les géométries de types LineString
 */


class TrailManager @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Line styling shared by both create methods, so GPX and GeoJSON trails look the same apart
     * from their colour.
     */
    companion object {
        private const val LINE_JOIN = "round"
        private const val LINE_WIDTH = 4f
    }

    /**
     * Permet de formater les lignes GPX et geojson pour du mapbox, récupération en local
     * @param trails the trails whose local GPX/geojson files are loaded
     */
    suspend fun getGpxTrailLinesForMapBox(trails: List<TrailWithDetails>?): TrailsObjects =
        withContext(Dispatchers.IO) {
            // Each parsed file stays paired with its trail so the create methods can later look up
            // a per-trail colour.
            val gpxList = mutableListOf<Pair<Gpx, TrailWithDetails?>>()
            val geoJsonsList = mutableListOf<Pair<String, TrailWithDetails?>>()
            val parser = GPXParser()
            // A null trail list gives two empty lists. GPX wins: when a trail has both gpx and
            // geojson set, only its .gpx file is read. These fields are checked only for null;
            // their contents are never used here.
            trails?.forEach { trail ->

                if (null != trail.trail.gpx) {

                    // The file is named after the trail id, so it must have been written earlier
                    // under that exact name; a missing file throws and aborts the whole call.
                    context.openFileInput("${trail.trail.id}.gpx").also {
                        val parsedGpx = parser.parse(it)
                        it.close()
                        gpxList.add(parsedGpx to trail)
                    }
                } else if (null != trail.trail.geojson) {
                    context.openFileInput("${trail.trail.id}.geojson").also { fileInputStream ->
                        val geoJsonStr = fileInputStream.inputStreamToString()
                        fileInputStream.close()
                        // A null string from inputStreamToString drops that trail without error.
                        geoJsonStr?.let {
                            geoJsonsList.add(geoJsonStr to trail)
                        }
                    }
                }
            }
            return@withContext TrailsObjects(gpxList, geoJsonsList)
        }


    /**
     * Same job as the public overload, but for a single trail named trailName, and every pair
     * carries a null trail, so the create methods fall back to the default colour.
     */
    private fun getGpxTrailLinesForMapBox(
        trailName: String,
        gpxStr: String? = null,
        geoJsonStr: String? = null
    ): TrailsObjects {
        return Dispatchers.IO.run {
            // Create a list to store all the gpx/geojson trails
            val gpxList = mutableListOf<Pair<Gpx, TrailWithDetails?>>()
            val geoJsonsList = mutableListOf<Pair<String, TrailWithDetails?>>()
            val parser = GPXParser()
            // The strings only choose which file type to read, with GPX first; the data itself
            // comes from the files that downloadAndGetGpxTrailLines has just written.
            if (null != gpxStr) {
                context.openFileInput("${trailName}.gpx").also {
                    val parsedGpx = parser.parse(it)
                    it.close()
                    gpxList.add(parsedGpx to null)
                }
            } else if (null != geoJsonStr) {
                context.openFileInput("${trailName}.geojson").also { fileInputStream ->
                    val geoJsonStr = fileInputStream.inputStreamToString()
                    fileInputStream.close()
                    geoJsonStr?.let {
                        geoJsonsList.add(geoJsonStr to null)
                    }
                }
            }
            return@run TrailsObjects(gpxList, geoJsonsList)
        }
    }

    /**
     * Permet de créer le fichier localement et le stoquer avec l'id de la ligne
     */
    suspend fun downloadAndGetGpxTrailLines(
        trailName: String,
        gpxString: String? = null,
        geoJsonString: String? = null,
        forceRewrite: Boolean = true
    ): TrailsObjects {

        // Both names derive from trailName; for example "loop1" gives "loop1.gpx" and
        // "loop1.geojson" in internal storage.
        val gpxTrailFileName = "${trailName}.gpx"
        val geojsonTrailFileName = "${trailName}.geojson"

        // The condition reduces to (file missing or forceRewrite) and a URL given, the same as the
        // GeoJSON check below. With forceRewrite false and "loop1.gpx" present, no download
        // happens; with the default true, every given URL is fetched again.
        if (!(fileExists(gpxTrailFileName) && !forceRewrite) && gpxString != null) {
            // Check if GPX file exists in internal storage and if it should be rewritten
            downloadGPXFromURL(
                gpxString,
                gpxTrailFileName,
            )
        }

        if ((!fileExists(geojsonTrailFileName) || forceRewrite) && geoJsonString != null) {
            // Check if Geojson file exists in internal storage and if it should be rewritten
            downloadGeoJsonFromURL(
                geoJsonString,
                geojsonTrailFileName,
            )
        }
        // When both URLs are given, both files are written, but only the GPX one is read back,
        // because the reading overload prefers GPX.
        return getGpxTrailLinesForMapBox(trailName, gpxString, geoJsonString)
    }

    // Function to check if a file exists in internal storage
    private fun fileExists(filename: String): Boolean {
        // getFileStreamPath points into the same private files directory that openFileOutput and
        // openFileInput use, so this check matches what those calls see.
        val file: File? = context.getFileStreamPath(filename)
        return file != null && file.exists()
    }

    // Downloads a GPX file and stores it in internal storage under the given filename
    private suspend fun downloadGPXFromURL(gpxUrl: String, filename: String) =
        withContext(Dispatchers.IO) {
            // The string is used as a URL, and the whole body is read into memory; network or
            // malformed URL errors propagate to the caller.
            val gpxFile = URL(gpxUrl)

            gpxFile.readBytes().let {
                // The bytes are decoded with the platform default charset. Empty content writes
                // nothing, so an older file stays in place, or the later read throws when there is
                // none.
                val content = String(it)
                if (content.isNotEmpty()) {
                    OutputStreamWriter(
                        context.openFileOutput(
                            filename,
                            Context.MODE_PRIVATE
                        )
                    ).use { outputStreamWriter ->
                        outputStreamWriter.write(content)
                    }
                }
            }
        }

    // Downloads a GeoJSON file and stores it in internal storage under the given filename
    private suspend fun downloadGeoJsonFromURL(geoJsonUrl: String, filename: String) =
        withContext(Dispatchers.IO) {
            val geojsonFile = URL(geoJsonUrl)

            // Same as the GPX download: MODE_PRIVATE replaces any existing file, and an empty body
            // leaves storage unchanged.
            geojsonFile.readBytes().let {
                val content = String(it)
                if (content.isNotEmpty()) {
                    OutputStreamWriter(
                        context.openFileOutput(
                            filename,
                            Context.MODE_PRIVATE
                        )
                    ).use { outputStreamWriter ->
                        outputStreamWriter.write(content)
                    }
                }
            }
        }

    /**
     * Permet de créer et d'afficher les lignes des traces GPX
     */
    fun createGpxTrails(
        gpxs: List<Pair<Gpx, TrailWithDetails?>>,
        lineManager: LineManager,
        defaultHexTrailColor: String,
        trailColorCustomTag: String?,
        scope: CoroutineScope
    ) = scope.launch {
        // Every option is built before any line is created; the colour comes from the trail's
        // custom field for trailColorCustomTag, or the default hex when the trail is null or the
        // lookup gives null.
        val options = mutableListOf<LineOptions>()
        for (gpx in gpxs) {
            val latLngList = generateLatLngFromGPX(gpx.first)
            // Each inner list becomes a separate line. A GPX file with 2 tracks, 3 waypoints and 1
            // route gives 3 lines: both tracks joined, the waypoints, and the route.
            for (list in latLngList) {
                val lineOption = LineOptions()
                    .withLineColor(
                        gpx.second?.getCustomFieldByTag(trailColorCustomTag) ?: defaultHexTrailColor
                    )
                    .withLatLngs(list)
                    .withLineWidth(LINE_WIDTH)
                    .withLineJoin(LINE_JOIN)


                options.add(lineOption)
            }
        }
        options.forEach {
            lineManager.create(it)
        }
    }

    /**
     * Works like createGpxTrails, but each GeoJSON string gives one line per LineString it
     * contains.
     */
    fun createGeojsonTrails(
        geojsons: List<Pair<String, TrailWithDetails?>>,
        style: Style,
        lineManager: LineManager,
        defaultHexTrailColor: String,
        trailColorCustomTag: String?,
        scope: CoroutineScope
    ) = scope.launch {
        val options = mutableListOf<LineOptions>()
        for (geojson in geojsons) {
            val latLngList = generateLatLngFromGeojson(geojson.first)
            for (list in latLngList) {
                val lineOption = LineOptions()
                    .withLineColor(
                        geojson.second?.getCustomFieldByTag(trailColorCustomTag) ?: defaultHexTrailColor
                    )
                    .withLatLngs(list)
                    .withLineWidth(LINE_WIDTH)
                    .withLineJoin(LINE_JOIN)

                options.add(lineOption)
            }
        }
        options.forEach {
            lineManager.create(it)
        }
    }

    /**
     * Convertit un gpx en listes de LatLng : les traces, puis les waypoints, puis chaque route
     */
    fun generateLatLngFromGPX(gpx: Gpx): MutableList<MutableList<LatLng>> {
        // Output order is fixed: index 0 holds all track points, index 1 the waypoints, then one
        // list per route, so there are always at least two lists even when they are empty.
        val list = mutableListOf<MutableList<LatLng>>()
        list.add(
            gpx.tracks.flatMap { track ->

                //Pourquoi c'est une liste dans une liste ?? Si déjà ce n'est pas une liste de base ca serais plus simple
                val trackPoints = track.trackSegments.map {
                    // A track holds a list of segments, and each segment holds its own list of
                    // points.
                    it.trackPoints
                }

                // Segments, and then tracks, are flattened in file order, so the last point of one
                // segment connects straight to the first point of the next. A missing elevation
                // becomes 0.0.
                trackPoints.flatMap { trackPointsList ->
                    trackPointsList.map { trackPoint ->
                        LatLng(
                            trackPoint.latitude.toDouble(),
                            trackPoint.longitude.toDouble(),
                            trackPoint.elevation ?: 0.0
                        )
                    }
                }

            }.toMutableList())

        list.add(
            gpx.wayPoints.map { waypoint ->
                LatLng(
                    waypoint.latitude.toDouble(),
                    waypoint.longitude.toDouble(),
                    waypoint.elevation ?: 0.0
                )
            }.toMutableList()
        )

        // Each route keeps its own list and so is drawn as a separate line from the tracks.
        gpx.routes.forEach { route ->
            val listOfPoints = mutableListOf<LatLng>()
            route.routePoints.map { routePoint ->
                listOfPoints.add(
                    LatLng(
                        routePoint.latitude.toDouble(),
                        routePoint.longitude.toDouble(),
                        routePoint.elevation ?: 0.0
                    )
                )
            }
            list.add(listOfPoints)
        }
        return list
    }


    /**
     * Convertit un geojson (Feature ou FeatureCollection) en listes de LatLng, seules les LineString sont gérées
     */
    fun generateLatLngFromGeojson(geojson: String): MutableList<MutableList<LatLng>> {
        // A single Feature is tried first. Parsing a FeatureCollection this way gives no geometry,
        // which sends it to the collection branch.
        val list = mutableListOf<MutableList<LatLng>>()
        // The safe call on it covers a null result from Feature.fromJson, which is treated like a
        // missing geometry.
        Feature.fromJson(geojson).also {
            if (null == it?.geometry()) {
                //C'est une feature collection
                FeatureCollection.fromJson(geojson).features()?.also { features ->
                    features.forEach { feature ->
                        (feature.geometry() as? LineString)?.also { ls ->
                            list.add(ls.coordinates().map { point ->
                                LatLng(
                                    point.latitude(),
                                    point.longitude(),
                                    point.altitude()
                                )
                            }.toMutableList())
                        }
                    }
                }
            } else {
                (it.geometry() as? LineString)?.also { ls ->
                    list.add(ls.coordinates().map { point ->
                        LatLng(
                            point.latitude(),
                            point.longitude(),
                            point.altitude()
                        )
                    }.toMutableList())
                }
            }
            // This returns from the whole function; the list is empty when no LineString was
            // found, because other geometry types fail the as? cast and are skipped.
            return list
        }
    }
}

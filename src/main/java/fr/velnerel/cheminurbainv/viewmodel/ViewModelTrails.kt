/*
 * Loads trails from the network or Realm and turns each trail's GPX track into a map polyline.
 * setDataFromResult and getDataFromRealm both end by posting a list to trails. The observer set up
 * in init then parses every trail's GPX on a background callable. It posts the growing
 * Trail-to-PolylineOptions map to trailsAndPolyline, and posts true to polylineIsLoaded once the
 * loop and every online callback have finished. init reads all three LiveData fields, so
 * beforeCallUpdate must already have assigned them, or the lateinit access throws.
 */
package fr.velnerel.cheminurbainv.viewmodel

import android.app.Application

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng

import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.ext.hasNetwork
import fr.velnerel.openexplore.model.Trail

import fr.velnerel.rxtools.ext.fromIOToMain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.ticofab.androidgpxparser.parser.GPXParser
import io.ticofab.androidgpxparser.parser.domain.Gpx

import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicInteger

import retrofit2.adapter.rxjava2.Result

import timber.log.Timber

class ViewModelTrails(application: Application) :
    AbstractViewModelNetwork<List<Trail>>(application) {
    lateinit var trails: MutableLiveData<List<Trail>>
    lateinit var trailsAndPolyline: MutableLiveData<MutableMap<Trail, PolylineOptions>>
    lateinit var polylineIsLoaded: MutableLiveData<Boolean>

    /**
     * Fresh holders are created for every update, and they carry no initializers of their own.
     */
    override fun beforeCallUpdate() {
        trails = MutableLiveData()
        trailsAndPolyline = MutableLiveData()
        polylineIsLoaded = MutableLiveData()
    }

    init {
        // Starts as false, so observers see "not loaded" until a parse round completes.
        polylineIsLoaded.postValue(false)
        // observeForever is not tied to a lifecycle owner, so every list posted to trails starts a
        // new parse job.
        trails.observeForever { tr ->
            tr?.let { trailsList ->
                val disposable =
                    Observable.fromCallable {
                        // All trails are parsed in one callable on the IO thread; each result is
                        // merged into one map, so polylines accumulate across trails.
                        val pending = AtomicInteger(1)
                        // The map already posted is reused, so a later trail list adds or replaces
                        // entries instead of starting over; when nothing has been posted yet, a
                        // new HashMap is used.
                        val polylines =
                            trailsAndPolyline.value ?: HashMap<Trail, PolylineOptions>()
                        trailsList.forEach { trail ->
                            if (context.hasNetwork) {
                                // Worked count: the counter starts at 1 for the loop itself, and
                                // two online trails take it to 3. Two callbacks and the end of the
                                // loop bring it to 0 in whatever order they finish, and only the
                                // step that reaches 0 posts true.
                                pending.incrementAndGet()
                                GPXParser().parse(trail.gpx) { gpx ->
                                    gpx?.let {
                                        // Each post carries the same map object, one entry larger
                                        // than before.
                                        trailsAndPolyline.postValue(
                                            generatePolylineFromGPX(
                                                trail,
                                                it,
                                                polylines
                                            )
                                        )
                                    }
                                    // This runs even when gpx is null, so a failed download or
                                    // parse still lets the count reach zero.
                                    if (pending.decrementAndGet() == 0) {
                                        polylineIsLoaded.postValue(true)
                                    }
                                }
                            } else {
                                // Offline: read the GPX file stored under the trail id
                                try {
                                    // openFileInput throws FileNotFoundException when no file
                                    // exists under this id.
                                    val stream = context.openFileInput(trail.id)
                                    val parsedGpx = GPXParser().parse(stream)
                                    trailsAndPolyline.postValue(
                                        generatePolylineFromGPX(
                                            trail,
                                            parsedGpx,
                                            polylines
                                        )
                                    )
                                } catch (e: FileNotFoundException) {
                                    // The trail is logged and skipped, and the loop moves on;
                                    // other exceptions leave the callable and reach the error
                                    // lambda at subscribe.
                                    Timber.e(e)
                                }
                            }
                        }
                        // Posted once the loop and all online callbacks are done, even when some
                        // trails failed to load or parse.
                        if (pending.decrementAndGet() == 0) {
                            polylineIsLoaded.postValue(true)
                        }
                    }
                        .fromIOToMain()
                        .subscribe({}, { Timber.e(it) })
                // The job is kept in oneTimeDisposables with the other one-shot jobs.
                disposable.addTo(oneTimeDisposables)

            }
        }
    }

    override fun getNetworkCall(): Single<Result<List<Trail>>> = apiHelper.getTrails(lang)

    override fun setDataFromResult(data: List<Trail>) {
        // The delete and the insert share one transaction, so the stored Trails match the latest
        // response exactly. With no realm nothing is stored, but the list is still posted.
        realm?.executeTransaction {
            it.delete(Trail::class.java)
            it.insertOrUpdate(data)
        }
        trails.postValue(data)
    }

    override fun getDataFromRealm() {
        // copyFromRealm detaches the results, so the list can be read on the background thread
        // used by the init observer; with no realm nothing is posted.
        val results = realm?.where(Trail::class.java)?.findAll()
        results?.let {
            trails.postValue(realm!!.copyFromRealm(it))
        }
    }

    /**
     * All segments of a track are joined into one line. Every track is put under the same trail
     * key, so a GPX with two tracks leaves only the second in the map.
     */
    fun generatePolylineFromGPX(
        trail: Trail,
        gpx: Gpx,
        trailsAndPolyline: MutableMap<Trail, PolylineOptions>?
    ): MutableMap<Trail, PolylineOptions> {
        // The map passed in is mutated and returned; null gets a new HashMap.
        val trailPolyline =
            trailsAndPolyline ?: HashMap<Trail, PolylineOptions>()
        gpx.tracks.forEach { track ->

            val listLatLng = ArrayList<LatLng>()

            track.trackSegments.forEach { segment ->

                segment.trackPoints.forEach { trackPoint ->
                    listLatLng.add(
                        LatLng(
                            trackPoint.latitude,
                            trackPoint.longitude,
                            trackPoint.elevation
                        )
                    )
                }
            }

            trailPolyline.put(
                trail,
                PolylineOptions().addAll(listLatLng)
                    .color(ContextCompat.getColor(context, R.color.urbain_blue)).width(3f)
            )
        }
        return trailPolyline
    }
}

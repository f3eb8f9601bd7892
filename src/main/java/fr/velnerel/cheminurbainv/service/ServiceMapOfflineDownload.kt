/*
 * Runs a foreground service that, once created, starts four independent downloads: a Mapbox
 * offline tile region over fixed bounds, a GPX file for each trail saved to private storage,
 * points, and point types whose pictures are prefetched through Picasso. Tile status reaches an
 * OfflineRegion observer, which posts a percentage to progress, refreshes the ongoing notification
 * and, on completion, sets a preference and replaces that notification with a final one. Every
 * teardown path clears the shared CompositeDisposable, closes the Realm and, unless the region
 * finished, deletes the first stored offline region. Bound clients reach the service through the
 * inner binder.
 */
package fr.velnerel.cheminurbainv.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition

import com.squareup.picasso.Picasso

import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.activity.ActivityMain
import fr.velnerel.cheminurbainv.ext.hasNetwork
import fr.velnerel.cheminurbainv.utils.Constants
import fr.velnerel.kotlintools.ext.setBooleanPreference
import fr.velnerel.openexplore.rest.OXApiHelper
import fr.velnerel.rxtools.ext.fromIO
import fr.velnerel.rxtools.ext.fromIOToMain

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import org.json.JSONObject
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import timber.log.Timber

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicInteger

/**
 * KodeinAware lets the instance() delegate on apiHelper resolve from the closest Kodein container,
 * lazily, on first access during the download calls in onCreate.
 */
class ServiceMapOfflineDownload : Service(), KodeinAware {

    companion object {
        /**
         * The result notifications (finished or cancelled) use an id distinct from SERVICE_ID, so
         * they stay visible after stopForeground(true) removes the ongoing notification.
         */
        private const val NOTIFICATIONID_DOWNLOAD_END = 2
        private const val SERVICE_ID = 1

        private const val JSON_CHARSET = "UTF-8"
        /**
         * Key of the single field in the region metadata JSON, whose value is the region's display
         * name.
         */
        private const val JSON_FIELD_REGION_NAME = "FIELD_REGION_NAME"

        private const val TAG = "ServiceMapOfflineDownload"
    }

    override val kodein: Kodein by closestKodein()
    private val binder = MapOfflineDownloadBinder()

    /**
     * isCanceled suppresses further progress notifications once a stop was requested; isFinish,
     * set when the tile download completes, keeps teardown from deleting a finished region.
     */
    var isCanceled = false
    var isFinish = false
    /**
     * Updated with postValue from the region observer, so it may be set off the main thread;
     * observers get the whole-number percentage.
     */
    val progress = MutableLiveData<Int>()
    /**
     * Last whole percentage seen, so the notification is rebuilt only when the integer changes:
     * 41.2 then 41.9 both truncate to 41 and give one update.
     */
    var oldPercentage = AtomicInteger(0)

    /**
     * Every RxJava subscription started here, including the nested picture prefetch, is added so
     * teardown can dispose them with one clear().
     */
    val disposables = CompositeDisposable()
    protected val apiHelper: OXApiHelper by instance()

    private var offlineManager: OfflineManager? = null
    /**
     * Opened in onCreate and closed in each teardown path; nulling it turns later realm?. calls
     * into no-ops.
     */
    private var realm: Realm? = null

    /**
     * Service init
     */
    override fun onCreate() {
        super.onCreate()
        // Opened before the downloads start because downloadTrailGPX runs inside a transaction on
        // this instance.
        realm = Realm.getDefaultInstance()

        // Create notification
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationIntent = Intent(applicationContext, ActivityMain::class.java)
        // FLAG_ONE_SHOT means this tap intent can be used once; each notification helper builds
        // its own copy the same way.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT)

        // create notification channel (necessary for api 26+)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel id is the app_id string, which every builder in this class also passes,
            // so all these notifications share this channel.
            nm.createNotificationChannel(NotificationChannel(getString(R.string.app_id), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }

        // Starts a determinate bar at 0 of 100; notifDownloadProgress later reposts under the same
        // SERVICE_ID to move it.
        val builder = NotificationCompat.Builder(baseContext, getString(R.string.app_id))
            .setSmallIcon(R.drawable.icon_resgen)
            .setContentTitle(getString(R.string.offline_notification_title))
            .setContentText(getString(R.string.offline_notification_in_progress))
            .setProgress(100, 0, false)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)

        // The four calls below each register a callback or subscription and return, so they run
        // side by side and none waits for another.
        startForeground(SERVICE_ID, builder.build())
        downloadOfflineRegion()
        downloadTrailGPX()
        downloadPoints()
        downloadType()
    }

    /**
     * Onbind listener. Set the binder
     *
     * @param p0 unused
     * @return the Binder
     */
    override fun onBind(p0: Intent?): IBinder? {
        // Every bind receives the same binder instance.
        return binder
    }

    override fun onDestroy() {
        // Unlike stopService and onTaskRemoved, this path leaves isCanceled unchanged; the cancel
        // notification and region deletion still happen unless isFinish is true.
        super.onDestroy()
        disposables.clear()
        realm?.close()
        realm = null
        if (!isFinish) {
            cancelDownloadOfflineRegion()
        }
    }

    /**
     * Overrides Context.stopService, so it runs when this service is used as the Context to stop a
     * service; it cleans up like onDestroy and flags the download as cancelled first.
     */
    override fun stopService(name: Intent?): Boolean {
        disposables.clear()
        realm?.close()
        realm = null
        if (!isFinish) {
            isCanceled = true
            cancelDownloadOfflineRegion()
        }
        return super.stopService(name)
    }

    /**
     * Runs when the app's task is removed: clears subscriptions, closes Realm and, for an
     * unfinished download, flags cancellation and deletes the region before delegating to the
     * superclass.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        disposables.clear()
        realm?.close()
        realm = null
        if (!isFinish) {
            isCanceled = true
            cancelDownloadOfflineRegion()
        }
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Create offline region and download data
     */
    private fun downloadOfflineRegion() {
        // Kept in a field so cancelDownloadOfflineRegion can list stored regions later.
        offlineManager = OfflineManager.getInstance(applicationContext)

        val styleUrl: String = "mapbox://styles/mapbox/outdoors-v10"
        val bounds: LatLngBounds = Constants.LAT_LNG_BOUNDS
        val minZoom = 1.0
        // Zoom 1 to 13 over the fixed bounds; each extra zoom level has about four times the tiles
        // of the previous one, so maxZoom dominates the download size.
        val maxZoom = 13.0
        // Screen density as pixel ratio, so tiles are fetched at the device's resolution.
        val pixelRatio = resources.displayMetrics.density

        // Create offline definition using the outdoors
        // style and the app's fixed boundaries
        val definition = OfflineTilePyramidRegionDefinition(
            styleUrl, bounds, minZoom, maxZoom, pixelRatio
        )

        // Build a JSONObject using the offline region title,
        // convert it into string, and use it to create a metadata variable.
        // The metadata variable will later be passed to createOfflineRegion()
        try {
            val jsonObject = JSONObject()
            jsonObject.put(JSON_FIELD_REGION_NAME, "Chemin Urbain V")
            val json = jsonObject.toString()
            // Metadata is the UTF-8 bytes of the one-field JSON; JSONObject.put can throw
            // JSONException, which the catch below logs.
            val metadata = json.toByteArray(Charset.forName(JSON_CHARSET))

            offlineManager?.createOfflineRegion(definition, metadata, object : OfflineManager.CreateOfflineRegionCallback {
                override fun onCreate(offlineRegion: OfflineRegion) {
                    // Activating the region starts the tile download; status updates then arrive
                    // at the observer attached next.
                    offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)

                    // Display the download progress bar
                    setOfflineRegionObserver(offlineRegion)
                }

                // A creation failure is only logged: isFinish stays false and the foreground
                // notification stays at 0%.
                override fun onError(error: String) {
                    Timber.e("$TAG: Error: $error")
                }
            })
        } catch (e: Exception) {
            Timber.e(e, "$TAG: Failed to encode metadata: ")
        }
    }

    /**
     * Get download state
     *
     * @param offlineRegion Region which will be download
     */
    private fun setOfflineRegionObserver(offlineRegion: OfflineRegion) {

        // Set up an observer to handle download progress and
        // notify the user when the region is finished downloading
        offlineRegion.setObserver(object : OfflineRegion.OfflineRegionObserver {
            override fun mapboxTileCountLimitExceeded(limit: Long) {
                Timber.e("$TAG: Mapbox tile count limit exceeded: $limit")
            }

            // Errors are only logged; the notification keeps its last percentage.
            override fun onError(error: OfflineRegionError) {
                Timber.e("$TAG: onError reason: ${error.reason}")
                Timber.e("$TAG: onError message: ${error.message}")
            }

            override fun onStatusChanged(status: OfflineRegionStatus) {

                // Compute a percentage
                val percentage = if (status.requiredResourceCount >= 0)
                    // Example: 250 of 1000 required resources gives 25.0, shown as 25; a negative
                    // required count gives 0.
                    100.0 * status.completedResourceCount / status.requiredResourceCount
                else
                    0.0
                // Posted on every status change, even when the whole percentage is unchanged.
                progress.postValue(percentage.toInt())

                // Notif Progress
                if (!isCanceled && !status.isComplete && percentage.toInt() != oldPercentage.get()) {
                    notifDownloadProgress(percentage.toInt())
                }

                // Notif Finish
                if (status.isComplete) {
                    Timber.d("$TAG: " + status.requiredResourceCount + "tiles")
                    // Records that offline tiles are available; notifDownloadFinish then replaces
                    // the foreground notification, and isFinish stops teardown from deleting the
                    // region.
                    applicationContext.setBooleanPreference("OFFLINE_IS_DOWNLOAD", true)
                    notifDownloadFinish()
                    isFinish = true
                } else if (status.isRequiredResourceCountPrecise) {
                }
                oldPercentage.set(percentage.toInt())
            }
        })
    }

    /**
     * Stop the current download task
     */
    private fun cancelDownloadOfflineRegion() {
        // Cancel
        notifDownloadHasCanceled()
        // The cancel notification is posted before this asynchronous listing, whatever its result;
        // only the first listed region is deleted, nothing happens on an empty list, and errors at
        // either step are only logged.
        offlineManager?.listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
            override fun onError(error: String) {
                Timber.e("$TAG: onListError: $error")
            }

            override fun onList(offlineRegions: Array<OfflineRegion>) {
                if (offlineRegions.isNotEmpty()) {
                    offlineRegions[0].delete(object : OfflineRegion.OfflineRegionDeleteCallback {
                        override fun onDelete() {
                            Timber.d("$TAG: delete offline")
                        }

                        override fun onError(error: String) {
                            Timber.e("$TAG: On Delete error: $error")
                        }
                    })
                }
            }
        })
    }

    /**
     * Notify download progression
     *
     * @param progress progression
     */
    fun notifDownloadProgress(progress: Int) {
        // Rebuilds the full in-progress notification and reposts it under SERVICE_ID, replacing
        // the foreground notification in place; setOnlyAlertOnce keeps repeated updates silent.
        val notificationIntent = Intent(applicationContext, ActivityMain::class.java)
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT)

        val builder = NotificationCompat.Builder(baseContext, getString(R.string.app_id))
            .setSmallIcon(R.drawable.icon_resgen)
            .setContentTitle(getString(R.string.offline_notification_title))
            .setContentText(getString(R.string.offline_notification_in_progress))
            .setProgress(100, progress, false)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        Timber.d("Message notification progress")
        nm.notify(SERVICE_ID, builder.build())
    }

    /**
     * Notify download finish
     */
    fun notifDownloadFinish() {
        val notificationIntent = Intent(applicationContext, ActivityMain::class.java)
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val builder = NotificationCompat.Builder(baseContext, getString(R.string.app_id))
            .setSmallIcon(R.drawable.icon_resgen)
            .setContentTitle(getString(R.string.offline_notification_title))
            .setContentText(getString(R.string.offline_notification_finish))
            .setContentIntent(pendingIntent)

        Timber.d("Message notification Finish")
        // stopForeground(true) removes the ongoing progress notification without stopping the
        // service; the finished message then appears under NOTIFICATIONID_DOWNLOAD_END.
        stopForeground(true)
        nm.notify(NOTIFICATIONID_DOWNLOAD_END, builder.build())
    }

    /**
     * Notify download cancel
     */
    private fun notifDownloadHasCanceled() {
        val notificationIntent = Intent(applicationContext, ActivityMain::class.java)
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val builder = NotificationCompat.Builder(baseContext, getString(R.string.app_id))
            .setSmallIcon(R.drawable.icon_resgen)
            .setContentTitle(getString(R.string.offline_notification_title))
            .setContentText(getString(R.string.offline_notification_interupt))
            .setContentIntent(pendingIntent)

        Timber.d("Message notification cancel")
        // Same swap as on finish, with the interrupted text, so a cancel also ends foreground
        // state.
        stopForeground(true)
        nm.notify(NOTIFICATIONID_DOWNLOAD_END, builder.build())
    }

    /**
     * Download GPX trail
     */
    private fun downloadTrailGPX() {
        // executeTransaction runs the block on the calling thread inside a Realm write
        // transaction; the block itself only registers the subscription.
        realm?.executeTransaction {
            disposables.add(
                fromIO(apiHelper.getTrails(getString(R.string.lang)))
                    .subscribe({
                        // Trails with a null gpx URL are skipped; for the rest an IOException is
                        // logged and the loop moves on to the next trail.
                        it.response()?.body()?.forEach { trail ->
                            trail.gpx?.let { url ->
                                try {
                                    var stringResult = ""
                                    val reader = BufferedReader(InputStreamReader(URL(url).openStream()))
                                    // Read lines until the end
                                    var line = reader.readLine()
                                    // Reading stops at end of stream and line breaks are kept,
                                    // so the saved file holds every line of the document.
                                    while (line != null) {
                                        stringResult += line + "\n"
                                        line = reader.readLine()
                                    }
                                    reader.close()

                                    // The file is named by trail.id; MODE_PRIVATE without append
                                    // overwrites any earlier copy of that trail.
                                    val outputStreamWriter = OutputStreamWriter(applicationContext.openFileOutput(trail.id, Context.MODE_PRIVATE))
                                    outputStreamWriter.write(stringResult)
                                    outputStreamWriter.close()
                                } catch (exp: IOException) {
                                    Timber.e(exp, "downloadTrailGPX : File write failed")
                                }
                            }
                        }
                    }, { Timber.e(it) })
            )
        }
    }


    /**
     * Download points
     */
    private fun downloadPoints() {
        // Added to disposables so teardown disposes the subscription.
        disposables.add(
            fromIOToMain(apiHelper.getPoints(getString(R.string.lang)))
                .subscribe({
                    if (it.response()?.isSuccessful == true) {
                        it.response()?.body()?.forEach { point ->

                        }
                    }
                }, { Timber.e(it) })
        )
    }

    /**
     * Download point types and prefetch their pictures
     */
    private fun downloadType() {
        disposables.add(
            fromIOToMain(apiHelper.getTypes(getString(R.string.lang)))
                .subscribe({ resultType ->
                    if (resultType.response()?.isSuccessful == true) {
                        // Picasso's get() blocks, so the prefetch loop is moved onto Schedulers.io
                        // through fromCallable.
                        resultType.response()?.body()?.let { listPointType ->

                            //prefetch picture of PointType
                            disposables.add(
                                Observable.fromCallable {
                                    listPointType.forEach { pointType ->
                                        pointType.picture?.let { url ->
                                            if (applicationContext.hasNetwork) {
                                                Picasso.get().load(url).get()
                                            }
                                        }
                                    }
                                }.subscribeOn(Schedulers.io()).subscribe({}, { Timber.e(it) }))
                        }
                    }
                }, { Timber.e(it) })
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY: if the process is killed the system does not recreate the service, so
        // an interrupted download is not resumed automatically.
        return Service.START_NOT_STICKY
    }

    // ******************************************************
    // region ===================== Binder =====================
    // ******************************************************
    /**
     * Class used for the client Binder.
     */
    inner class MapOfflineDownloadBinder : Binder() {
        /**
         * Hands out the outer service so a bound client can observe progress, read isFinish or
         * call the public notification methods.
         */
        fun getServiceMap(): ServiceMapOfflineDownload {
            // Return this service instance so clients can call public methods
            return this@ServiceMapOfflineDownload
        }
    }
    // endregion
}

/*
 * A bound service that listens for network location updates and posts a notification when the
 * device comes within 200 metres of a point, at most once a day per point. onCreate creates the
 * notification channel and registers this object as the LocationListener. onLocationChanged then
 * scans the loaded points, skips any whose types are switched off in preferences, and stores the
 * notify time under the point's id. Clients reach currentLocation through LocationBinder. Updates
 * stop when the service is destroyed, when stopService is called on it, or when its task is
 * removed.
 */
package fr.velnerel.cheminurbainv.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.activity.ActivityPoint
import fr.velnerel.cheminurbainv.utils.Constants
import fr.velnerel.kotlintools.ext.getBooleanPreference
import fr.velnerel.kotlintools.ext.getLongPreference
import fr.velnerel.kotlintools.ext.setLongPreference
import fr.velnerel.openexplore.utils.OpenExplore
import java.util.Calendar

class ServiceLocationManager : Service(), LocationListener {

    companion object {
        /**
         * Distance in metres, compared with the result of Location.distanceBetween; a point closer
         * than this triggers a notification.
         */
        const val MAX_DISTANCE_NOTIFY = 200F
        /**
         * Minimum movement in metres between requested location updates.
         */
        const val INTERVAL_DISTANCE_LOCATION = 150F
        /**
         * Minimum time in milliseconds between requested location updates.
         */
        const val INTERVAL_TIME_LOCATION = 1000L
        /**
         * One day in milliseconds (24 × 60 × 60 × 1000); a point is notified again only once more
         * than this has passed since its stored timestamp.
         */
        const val MAX_TIME = 86400000L
    }

    /**
     * Last fix received, seeded from the provider's last known location; stays null if no fix
     * exists or the permission is missing.
     */
    var currentLocation: Location? = null
    private var locationManager: LocationManager? = null
    private val binder = LocationBinder()

    override fun onCreate() {
        super.onCreate()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O; the channel id must match the one later
        // given to NotificationCompat.Builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(getString(R.string.app_id), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (application.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            currentLocation = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, INTERVAL_TIME_LOCATION, INTERVAL_DISTANCE_LOCATION, this)
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        // Nulling the manager after unregistering makes the other removal paths harmless no-ops
        // through the safe call.
        locationManager?.removeUpdates(this)
        locationManager = null
        super.onDestroy()
    }

    /**
     * Calling stopService on this service's context also removes the location updates, whatever
     * intent is passed.
     */
    override fun stopService(name: Intent?): Boolean {
        locationManager?.removeUpdates(this)
        locationManager = null
        return super.stopService(name)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        locationManager?.removeUpdates(this)
        locationManager = null
        super.onTaskRemoved(rootIntent)
    }

    override fun onLocationChanged(location: Location?) {
        currentLocation = location
        // The points are reloaded on every fix, before the null check on location.
        val points = OpenExplore.getAllPointsSortedBy("id")

        if (location != null) {
            for (point in points) {

                // Time in milliseconds of this point's last notification, keyed by its id; the
                // default 0 means never notified, so the one-day test passes.
                val time = applicationContext.getLongPreference(point.id, 0L)
                var notify = true

                // Check if notification has been disabled
                point.types_id.forEach {
                    // Once any type of the point has its "name" + type id preference set to false,
                    // notify stays false; a point with no types keeps notify true.
                    if (notify) {
                        notify = applicationContext.getBooleanPreference("name$it", true)
                    }
                }

                val currentCal = Calendar.getInstance()

                // Example: last notified at 1,000 ms and now 86,401,001 ms gives a difference of
                // 86,400,000, which is not greater than MAX_TIME, so the point is skipped until
                // one more millisecond has passed.
                if (currentCal.timeInMillis - time > MAX_TIME && notify) {
                    val r = FloatArray(1)
                    // Coordinates are forced non-null, so a point without latitude or longitude
                    // throws here; r[0] receives the distance in metres.
                    Location.distanceBetween(point.latitude!!, point.longitude!!, location.latitude, location.longitude, r)

                    if (r[0] < MAX_DISTANCE_NOTIFY) {

                        val contentText = "${getString(R.string.notification_settings_poi_proximity)}: ${point.name}"

                        val intent = Intent(applicationContext, ActivityPoint::class.java)
                        intent.putExtra(Constants.ARG_ID_POINT, point.id)

                        // The point's hashCode is the request code, so different points normally
                        // get separate PendingIntents, and FLAG_UPDATE_CURRENT refreshes the point
                        // id extra.
                        val fullScreenPendingIntent = PendingIntent.getActivity(applicationContext, point.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)

                        val mBuilder = NotificationCompat.Builder(this, getString(R.string.app_id))
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setTicker(contentText)
                                .setContentTitle(getString(R.string.app_name))
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setAutoCancel(true)
                                .setContentText(contentText)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
                                .setContentIntent(fullScreenPendingIntent)

                        val notification = mBuilder.build()
                        val mNotificationManager = NotificationManagerCompat.from(applicationContext)

                        // Using the same hashCode as notification id means a repeat for the same
                        // point replaces its earlier notification instead of adding another.
                        mNotificationManager.notify(point.hashCode(), notification)

                        // Saving the notify time makes the point skip notifications for the next
                        // MAX_TIME milliseconds.
                        applicationContext.setLongPreference(point.id, Calendar.getInstance().timeInMillis)
                    }
                }
            }
        }
    }

    override fun onProviderDisabled(provider: String?) {
    }

    override fun onProviderEnabled(provider: String?) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * Lets a bound client get the service instance and read currentLocation directly.
     */
    inner class LocationBinder : Binder() {
        fun getService(): ServiceLocationManager {
            return this@ServiceLocationManager
        }
    }
}

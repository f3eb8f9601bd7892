/*
 * Public entry point of a push-notification client, kept as singleton state plus PreferenceHolder.
 * init loads stored preferences, records the app ID, server URL and register delay, and seeds
 * groups. When push is on and a token is saved, init schedules registration and may restart
 * location tracking. Config, Groups and Location write settings through PreferenceHolder, then
 * schedule or cancel the register and unregister workers so each change is followed by a worker
 * run. IntentBuilder wraps MarkPushReceiver intents into broadcast PendingIntents keyed by
 * notification ID, and Log forwards logger settings to PlatiniumLogger.
 */
package fr.velnerel.platinium

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import fr.velnerel.platinium.location.LocationHelper
import fr.velnerel.platinium.log.ErrorLogger
import fr.velnerel.platinium.log.Logger
import fr.velnerel.platinium.log.PlatiniumLogger
import fr.velnerel.platinium.pref.PreferenceHolder
import fr.velnerel.platinium.receiver.MarkPushReceiver
import fr.velnerel.platinium.worker.RegisterWorker
import fr.velnerel.platinium.worker.UnregisterWorker
import java.util.concurrent.TimeUnit

object Platinium {

    /**
     * Key of the notification ID in a push's data map; IntentBuilder parses its value as a Long.
     */
    const val KEY_ID = "_id"
    const val KEY_MESSAGE = "message"

    /**
     * Get the [PlatiniumNotifier] implementation
     */
    var notifier: PlatiniumNotifier? = null

    /**
     * The Platinium PPS App ID
     */
    internal var ppsAppId: String = ""

    /**
     * The server URL (the Platinium stub server on this machine; init's serverUrl replaces it)
     */
    private var serverUrl: String = "http://127.0.0.1:8089/platinium"

    /**
     * Register delay, in seconds.
     */
    internal var registerDelay: Long = TimeUnit.SECONDS.toSeconds(10)

    /**
     * Can run more than once: stored groups are kept, a null or blank serverUrl keeps the previous
     * URL, and ppsAppId and delay always overwrite earlier values.
     */
    fun init(
        context: Context,
        ppsAppId: String,
        initialGroups: List<String> = emptyList(),
        serverUrl: String? = null,
        delay: Long = TimeUnit.SECONDS.toSeconds(10)
    ) {
        // Runs before every PreferenceHolder read below, including hasGroups, isPushEnabled, token
        // and the last location date.
        PreferenceHolder.readAllValue(context)

        this.ppsAppId = ppsAppId
        if (serverUrl.isNullOrBlank().not()) {
            this.serverUrl = serverUrl!!
        }

        // initialGroups only seeds an install with no stored groups, so later init calls with
        // another list change nothing.
        if (PreferenceHolder.hasGroups(context).not()) {
            PreferenceHolder.setGroups(context, initialGroups)
        }

        // TimeUnit.SECONDS.toSeconds(10) is just 10, so the field default and this parameter
        // default are both 10 seconds; the value is stored with no range check.
        this.registerDelay = delay

        PlatiniumLogger.v("init with ${this.ppsAppId} ${this.serverUrl}")

        // Without push enabled and a non-blank token, neither registration nor location tracking
        // is restarted here.
        if (PreferenceHolder.isPushEnabled && hasToken()) {
            PlatiniumLogger.v("app token: ${PreferenceHolder.token}")
            RegisterWorker.schedule(context, true)

            val lastLocationDate: Long = PreferenceHolder.getLastLocationDate(context)
            // Tracking restarts only when the last location date is more than three days
            // (259,200,000 ms) old; a date four days back gives 345,600,000 ms, which passes.
            if (PreferenceHolder.isLocationEnabled &&
                System.currentTimeMillis() - lastLocationDate > TimeUnit.DAYS.toMillis(3)
            ) {
                LocationHelper.startLocationTracking(context)
            }
        }
    }

    fun getServerUrl(): String = serverUrl

    /**
     * False for a null, empty or whitespace-only token.
     */
    fun hasToken(): Boolean = PreferenceHolder.token.isNullOrBlank().not()

    object Config {
        // Cancelling the unregister worker before scheduling registration stops a pending
        // unregistration from running after push is turned back on.
        fun enablePush(context: Context) {
            PreferenceHolder.setPushEnabled(context, true)
            UnregisterWorker.cancel(context)
            RegisterWorker.schedule(context)
        }

        // Mirror of enablePush: saves the flag, stops location tracking, cancels pending
        // registration, then schedules unregistration.
        fun disablePush(context: Context) {
            PreferenceHolder.setPushEnabled(context, false)
            LocationHelper.stopLocationTracking(context)
            RegisterWorker.cancel(context)
            UnregisterWorker.schedule(context)
        }

        val isPushEnabled: Boolean
            get() = PreferenceHolder.isPushEnabled
    }

    object Groups {
        fun add(context: Context, group: String) = add(context, listOf(group))
        /**
         * Each group mutation saves to PreferenceHolder first and then schedules a registration,
         * so every change triggers a new registration run.
         */
        fun add(context: Context, groups: List<String>) {
            PreferenceHolder.addGroups(context, groups)
            RegisterWorker.schedule(context)
        }

        /**
         * toList returns a new list, so edits to it don't touch the stored groups.
         */
        fun get(): List<String> = PreferenceHolder.groups.toList()

        fun set(
            context: Context,
            groups: List<String>
        ) {
            PreferenceHolder.setGroups(context, groups)
            RegisterWorker.schedule(context)
        }

        fun remove(
            context: Context,
            group: String
        ) {
            remove(context, listOf(group))
        }


        fun remove(
            context: Context,
            groups: List<String>
        ) {
            PreferenceHolder.removeGroups(context, groups)
            RegisterWorker.schedule(context)
        }

        /**
         * Goes through set, so it also schedules a registration, here with an empty group list.
         */
        fun removeAll(context: Context) = set(context, emptyList())
    }

    object Location {
        fun startLocationUpdate(context: Context) {
            // Either fine or coarse permission passes isLocationPermissionGranted; with neither,
            // this throws before tracking starts.
            if (isLocationPermissionGranted(context).not()) {
                throw IllegalStateException("ACCESS_FINE_LOCATION permission not granted")
            }

            LocationHelper.startLocationTracking(context)
        }

        fun isLocationPermissionGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

        fun stopLocationUpdate(context: Context) = LocationHelper.stopLocationTracking(context)

        val isLocationEnabled: Boolean
            get() = PreferenceHolder.isLocationEnabled
    }

    object IntentBuilder {
        fun getPendingIntents(
            context: Context,
            data: Map<String, String?>,
            isDev: Boolean,
            clickPendingIntent: PendingIntent?,
            flags: Int = PendingIntentDefaultFlags
        ): Pair<PendingIntent?, PendingIntent> {
            // A missing _id or one that isn't a valid Long gives -1; the error is only logged, and
            // -1 still becomes the request code and the ID sent to the receiver.
            val notificationId = data[KEY_ID]?.toLongOrNull() ?: -1L
            if (notificationId == -1L) {
                PlatiniumLogger.e(IllegalStateException("couldn\'t get notificationId from data $data"), "error getting notificationId")
            }

            return getPendingIntents(context, notificationId, isDev, clickPendingIntent, flags)
        }

        /**
         * First is the caller's click intent passed through unchanged, possibly null; second is a
         * new dismiss broadcast.
         */
        fun getPendingIntents(
            context: Context,
            notificationId: Long,
            isDev: Boolean,
            pendingIntent: PendingIntent?,
            flags: Int
        ): Pair<PendingIntent?, PendingIntent> =
            Pair(
                pendingIntent,
                getMarkDismissPendingIntent(context, notificationId, isDev, flags)
            )

        /**
         * notificationId.toInt() keeps only the low 32 bits for the request code, so 4294967297
         * and 1 share request code 1, while the ID string given to MarkPushReceiver keeps the full
         * value.
         */
        fun getMarkOpenPendingIntent(
            context: Context,
            notificationId: Long,
            isDev: Boolean,
            clickPendingIntent: PendingIntent?,
            flags: Int = PendingIntentDefaultFlags
        ): PendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId.toInt(),
            MarkPushReceiver.getMarkPushOpenIntent(
                context,
                notificationId.toString(),
                isDev,
                clickPendingIntent
            ),
            flags
        )

        fun getMarkDismissPendingIntent(
            context: Context,
            notificationId: Long,
            isDev: Boolean,
            flags: Int = PendingIntentDefaultFlags
        ): PendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId.toInt(),
            MarkPushReceiver.getMarkPushDismissIntent(
                context,
                notificationId.toString(),
                isDev
            ),
            flags
        )
    }

    /**
     * VERBOSE to ERROR match android.util.Log's level constants; NONE is Int.MAX_VALUE so no real
     * level reaches it.
     */
    object Log {
        /**
         * Verbose log level.
         */
        val VERBOSE = 2

        /**
         * Debug log level.
         */
        val DEBUG = 3

        /**
         * Info log level.
         */
        val INFO = 4

        /**
         * Warning log level.
         */
        val WARN = 5

        /**
         * Error log level.
         */
        val ERROR = 6

        /**
         * Disable logs
         */
        val NONE = Integer.MAX_VALUE

        /**
         * These only assign PlatiniumLogger fields; resetLogger delegates to
         * PlatiniumLogger.resetToDefault.
         */
        fun setLogger(logger: Logger) {
            PlatiniumLogger.logger = logger
        }

        fun setLogLevel(logLevel: Int) {
            PlatiniumLogger.logLevel = logLevel
        }

        fun resetLogger() {
            PlatiniumLogger.resetToDefault()
        }

        fun setErrorLogger(errorLogger: ErrorLogger) {
            PlatiniumLogger.errorLogger = errorLogger
        }
    }

    /**
     * FLAG_ONE_SHOT allows each PendingIntent to be sent once and FLAG_IMMUTABLE stops senders
     * filling in its Intent; callers may pass other flags.
     */
    private val PendingIntentDefaultFlags = PendingIntent.FLAG_ONE_SHOT or
        PendingIntent.FLAG_IMMUTABLE
}

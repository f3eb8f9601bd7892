/*
 * Shows Platinium push messages as Android notifications and manages which Platinium groups the
 * device belongs to. init must run first: it starts the Platinium library with the app id, sets
 * isInitialized and resets isPushOpened. onNotificationReceived hands the message data map to
 * sendNotification. That method creates the channel and builds a MainActivity intent carrying the
 * entity and id extras. It then wraps that intent in Platinium's open and delete pending intents
 * and posts the notification under the id read from the payload.
 */
package fr.velnerel.template.platinium

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.velnerel.platinium.Platinium
import fr.velnerel.platinium.PlatiniumNotifier
import fr.velnerel.template.R
import fr.velnerel.template.ui.MainActivity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlatiniumManager @Inject constructor(@ApplicationContext private val context: Context) : PlatiniumNotifier {

    /**
     * Public and writable from outside; init puts it back to false.
     */
    var isPushOpened: Boolean = false
    /**
     * Only this class sets it, to true inside init, and nothing here sets it back to false.
     */
    var isInitialized: Boolean = false
        private set

    fun init(ppsAppId: String) {
        Platinium.init(context, ppsAppId)
        isInitialized = true
        isPushOpened = false
    }

    fun addGroup(group: String) {
        Platinium.Groups.add(context, group)
    }

    fun removeGroup(group: String) {
        Platinium.Groups.remove(context, group)
    }

    override fun onNotificationReceived(message: RemoteMessage) {
        val platiniumData: MutableMap<String, String> = message.data
        sendNotification(platiniumData)
    }

    /**
     * Send the notification in the Android notification center
     */
    private fun sendNotification(platiniumData: Map<String, String>) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Create the notification channel for Android O / Api 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // createNotificationChannel with an existing channel id does not add a second channel,
            // so this can run on every message.
            val channel = NotificationChannel(NOTIF_CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Path to go to after click on notification
        val notificationId = platiniumData[NOTIFICATION_ID_KEY]?.toIntOrNull() ?: return
        // Reaching here requires a numeric _id; for example "12" gives id 12, while a missing or
        // non-numeric value has already returned with no notification posted.
        val notificationContentIntent = Intent(context, MainActivity::class.java).apply {
            // The id extra is added only when an entity is present, and it is null if the payload
            // has no id.
            platiniumData[ENTITY_KEY]?.let { entity ->
                putExtra(ENTITY_KEY, entity)
                putExtra(ID_KEY, platiniumData[ID_KEY])
            }
        }
        // The notification id is the request code, so each notification id gets its own
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an existing one with the
        // same code.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, notificationContentIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Get open and delete intent
        val (onOpenedIntent, onDeletedIntent) = Platinium.IntentBuilder.getPendingIntents(context, platiniumData, isDev = false, pendingIntent)

        // Send the notification
        val message = platiniumData[MESSAGE_KEY]
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, NOTIF_CHANNEL).setPriority(NotificationCompat.PRIORITY_MAX).setTicker(message).setContentTitle(message)
                .setAutoCancel(true).setContentText(message).setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.drawable.icon_bell_resgen)
                .setSmallIcon(R.drawable.icon_bell_resgen).setStyle(NotificationCompat.BigTextStyle().bigText(message)).setContentIntent(onOpenedIntent)
        builder.setDeleteIntent(onDeletedIntent)
        // Posting again with the same id replaces the earlier notification with that id.
        notificationManager.notify(notificationId, builder.build())
    }

    fun hasGroup(group: String): Boolean {
        // True when the name is in the list that Platinium.Groups.get returns; unlike add and
        // remove, no context is passed.
        return Platinium.Groups.get().contains(group)
    }

    companion object {
        /**
         * The same id is used to create the channel and to build the notification, so both must
         * match.
         */
        private const val NOTIF_CHANNEL = "demonium"
        const val ENTITY_KEY = "entity"
        const val ID_KEY = "id"
        private const val NOTIFICATION_ID_KEY = "_id"
        private const val MESSAGE_KEY = "message"
    }
}

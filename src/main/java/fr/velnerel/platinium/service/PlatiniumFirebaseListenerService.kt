/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is saved to preferences and a
 * registration worker is scheduled. Incoming pushes reach the app-wide notifier only while push is
 * enabled.
 */
package fr.velnerel.platinium.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fr.velnerel.platinium.Platinium
import fr.velnerel.platinium.log.PlatiniumLogger
import fr.velnerel.platinium.pref.PreferenceHolder
import fr.velnerel.platinium.worker.RegisterWorker

class PlatiniumFirebaseListenerService : FirebaseMessagingService() {

    override fun onNewToken(newToken: String) {
        PlatiniumLogger.d("onNewToken received with token: $newToken")
        PreferenceHolder.setToken(applicationContext, newToken)

        RegisterWorker.schedule(applicationContext)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        PlatiniumLogger.v("received push ${message.data["_id"]} with message ${message.data["message"]} and content ${message.data}")

        // The push is logged above before this check, so it shows in logs even when it is dropped
        // here.
        if (!PreferenceHolder.isPushEnabled) {
            PlatiniumLogger.w("push disabled")
            return
        }

        // With no notifier set, the push is only logged as an error and is not kept.
        if (Platinium.notifier != null) {
            Platinium.notifier?.onNotificationReceived(message)
        } else {
            PlatiniumLogger.e("notifier null")
        }
    }
}

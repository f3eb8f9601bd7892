/*
 * Callback an app supplies to handle each received Firebase RemoteMessage.
 */
package fr.velnerel.platinium

import com.google.firebase.messaging.RemoteMessage

interface PlatiniumNotifier {

    fun onNotificationReceived(message: RemoteMessage)
}

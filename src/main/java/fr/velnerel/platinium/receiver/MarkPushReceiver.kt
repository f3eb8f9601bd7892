/*
 * Turns notification open and dismiss actions into background mark requests. The companion builds
 * explicit intents to this receiver that carry the notification id, the dev flag, a MODE ordinal
 * and, for opens only, an optional PendingIntent. onReceive reads those extras back, fires the
 * PendingIntent if one is present, then passes the id, flag and mode to MarkPushWorker.schedule.
 * Each intent gets a per-notification data URI and an open or dismiss category, so
 * Intent.filterEquals treats intents for different notifications or actions as distinct.
 */
package fr.velnerel.platinium.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import fr.velnerel.platinium.log.PlatiniumLogger
import fr.velnerel.platinium.worker.MarkPushWorker

class MarkPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An intent without a notification id is dropped here, so nothing is sent or scheduled.
        val notificationId: String = intent.getStringExtra(KEY_NOTIFICATION_ID) ?: return
        val isDev: Boolean = intent.getBooleanExtra(KEY_IS_DEV, false)
        // A missing mode comes through as -1 and is passed on to the worker unchecked.
        val mode = intent.getIntExtra(KEY_MODE, -1)

        PlatiniumLogger.d("marking $notificationId...")

        // The caller's PendingIntent is sent before the mark is scheduled, so the app's own open
        // action runs straight from this receiver.
        if (intent.hasExtra(KEY_PENDING_INTENT)) {
            intent.getParcelableExtra<PendingIntent>(KEY_PENDING_INTENT)?.send()
        }

        MarkPushWorker.schedule(context, notificationId, isDev, mode)
    }

    companion object {
        const val KEY_IS_DEV = "KEY_IS_DEV"
        const val KEY_MODE = "KEY_MODE"
        const val KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID"
        const val KEY_PENDING_INTENT = "KEY_PENDING_INTENT"

        fun getMarkPushOpenIntent(
            context: Context,
            notificationId: String,
            isDev: Boolean,
            pendingIntent: PendingIntent?
        ): Intent {
            return Intent(context, MarkPushReceiver::class.java).apply {
                data = Uri.parse("platinium://${notificationId}")
                addCategory("open")

                putExtra(KEY_NOTIFICATION_ID, notificationId)
                putExtra(KEY_IS_DEV, isDev)
                putExtra(KEY_MODE, MODE.MARK_OPEN.ordinal)

                pendingIntent?.let {
                    putExtra(KEY_PENDING_INTENT, pendingIntent)
                }
            }
        }

        fun getMarkPushDismissIntent(context: Context, notificationId: String, isDev: Boolean): Intent {
            return Intent(context, MarkPushReceiver::class.java).apply {
                data = Uri.parse("platinium://${notificationId}")
                addCategory("dismiss")

                putExtra(KEY_NOTIFICATION_ID, notificationId)
                putExtra(KEY_IS_DEV, isDev)
                putExtra(KEY_MODE, MODE.MARK_DISMISS.ordinal)
            }
        }
    }

    /**
     * Only the ordinals travel in KEY_MODE, so MARK_OPEN is 0 and MARK_DISMISS is 1; reordering
     * the entries changes the meaning of intents already handed out.
     */
    enum class MODE {
        MARK_OPEN, MARK_DISMISS
    }
}

/*
 * Reports through ApiHelper.markPushOpen, in a WorkManager job, that a push notification was
 * opened or dismissed. schedule packs the notification id, dev flag and mode ordinal into the work
 * input. It enqueues the job under a name unique to that notification. doWork unpacks these values
 * and maps the mode back to MarkPushReceiver.MODE before making the call.
 */
package fr.velnerel.platinium.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import fr.velnerel.platinium.log.PlatiniumLogger
import fr.velnerel.platinium.pref.PreferenceHolder
import fr.velnerel.platinium.receiver.MarkPushReceiver
import fr.velnerel.platinium.rest.ApiHelper

class MarkPushWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            // A missing or blank id fails the job permanently, since ifBlank turns "" or spaces
            // into null.
            val notificationId = inputData.getString("KEY_NOTIFICATION_ID")?.ifBlank { null } ?: return Result.failure()
            val isDev = inputData.getBoolean("KEY_IS_DEV", false)
            // The stored int is an index into MODE.values(). An unknown value such as the -1
            // default gets null from getOrNull, so the job returns failure after the also block
            // logs the error.
            val mode = MarkPushReceiver.MODE.values().getOrNull(inputData.getInt("KEY_MODE", -1)) ?: return Result.failure()
                .also { PlatiniumLogger.e(IllegalStateException("mode is wrong"), "mode is wrong") }

            val result = ApiHelper.markPushOpen(
                notificationId = notificationId,
                isDev = isDev,
                dismissed = mode == MarkPushReceiver.MODE.MARK_DISMISS,
            )

            // False retries under WorkManager backoff. Exceptions are logged and end in failure
            // below.
            return if (result) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: Exception) {
            PlatiniumLogger.e(e, "error while registering")
        }

        return Result.failure()
    }

    companion object {
        const val TAG = "MARKPUSHWORKER"

        /**
         * mode must be a MODE ordinal, because doWork rejects any value outside that range.
         */
        fun schedule(context: Context, notificationId: String, isDev: Boolean, mode: Int) {
            if (!PreferenceHolder.isPushEnabled) {
                PlatiniumLogger.w("push disabled")
                return
            }

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequest.Builder(MarkPushWorker::class.java)
                .setConstraints(constraints)
                .setInputData(
                    Data.Builder()
                        .putString("KEY_NOTIFICATION_ID", notificationId)
                        .putBoolean("KEY_IS_DEV", isDev)
                        .putInt("KEY_MODE", mode)
                        .build()
                )
                .build()

            // REPLACE cancels any pending mark for the same notification, so only its latest request is sent.
            WorkManager.getInstance(context).beginUniqueWork(
                "$TAG-$notificationId",
                ExistingWorkPolicy.REPLACE,
                request
            ).enqueue()
        }
    }
}

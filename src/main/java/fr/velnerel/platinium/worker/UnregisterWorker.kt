/*
 * Calls ApiHelper.unregister in background work that waits for a network connection. schedule
 * queues it under the unique name TAG and replaces any copy still queued, doWork maps the answer
 * to success, retry or failure, and cancel removes the queued request.
 */
package fr.velnerel.platinium.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import fr.velnerel.platinium.log.PlatiniumLogger
import fr.velnerel.platinium.rest.ApiHelper

class UnregisterWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * A false API result is retried. A thrown exception ends in failure and is not retried.
     */
    override suspend fun doWork(): Result {
        try {
            return if (ApiHelper.unregister()) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: Exception) {
            PlatiniumLogger.e(e, "error while unregistering")
        }

        // Only a thrown exception reaches this line, after being logged above, and WorkManager
        // does not run the request again.
        return Result.failure()
    }

    companion object {
        const val TAG = "UNREGISTERWORKER"

        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // No initial delay is set, so the request starts as soon as a connection is available,
            // unlike RegisterWorker's default delayed schedule.
            val request = OneTimeWorkRequest.Builder(UnregisterWorker::class.java)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context).beginUniqueWork(
                TAG,
                ExistingWorkPolicy.REPLACE,
                request
            ).enqueue()
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
        }
    }
}

/*
 * Sends the stored group list to the API in background work that runs only while a network
 * connection exists. schedule queues one request under the unique name TAG, doWork turns the API
 * answer into success, retry or failure, and cancel drops whatever is queued under that name.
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
import fr.velnerel.platinium.Platinium
import fr.velnerel.platinium.log.PlatiniumLogger
import fr.velnerel.platinium.pref.PreferenceHolder
import fr.velnerel.platinium.rest.ApiHelper
import java.util.concurrent.TimeUnit

class RegisterWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Registers the stored groups. A false API result is retried. A thrown exception ends in
     * failure and is not retried.
     */
    override suspend fun doWork(): Result {
        try {
            // PreferenceHolder.groups is read when the work runs, not when it is scheduled, so a
            // group change made after scheduling is still sent.
            return if (ApiHelper.registerGroup(applicationContext, PreferenceHolder.groups)) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: Exception) {
            PlatiniumLogger.e(e, "error while registering")
        }

        // Only a thrown exception reaches this line, after being logged above, and WorkManager
        // does not run the request again.
        return Result.failure()
    }

    companion object {
        const val TAG = "REGISTERWORKER"

        /**
         * Runs after Platinium.registerDelay, or at once when immediate; REPLACE cancels any
         * pending register, so successive group changes end in a single request.
         */
        fun schedule(context: Context, immediate: Boolean = false) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequest.Builder(RegisterWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(if (immediate) 0 else Platinium.registerDelay, TimeUnit.SECONDS)
                .build()

            WorkManager.getInstance(context).beginUniqueWork(
                TAG,
                ExistingWorkPolicy.REPLACE,
                request
            ).enqueue()
        }

        fun cancel(context: Context) {
            // Cancels only the work queued under TAG; UnregisterWorker queues under its own name,
            // so its work is left alone.
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
        }
    }
}

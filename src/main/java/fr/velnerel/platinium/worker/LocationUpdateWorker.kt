/*
 * Passes a device location to ApiHelper.updateLocation from a WorkManager job. schedule stores the
 * coordinates as strings in the work input and enqueues one unique job that waits for a network
 * connection. doWork reads the strings back and makes the call.
 */
package fr.velnerel.platinium.worker

import android.content.Context
import android.location.Location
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
import fr.velnerel.platinium.rest.ApiHelper

class LocationUpdateWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val latitude = inputData.getString(KEY_LATITUDE)
        val longitude = inputData.getString(KEY_LONGITUDE)
        // Missing coordinates can never succeed, so the job fails for good instead of retrying.
        if (latitude.isNullOrBlank() || longitude.isNullOrBlank()) return Result.failure()

        try {
            val result = ApiHelper.updateLocation(latitude, longitude)
            // A false result asks WorkManager to retry later with its backoff, while true ends the
            // job.
            return if (result) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: Exception) {
            PlatiniumLogger.e(e, "error while updating worker")
        }

        // Reached only after an exception, which is logged and treated as a final failure with no
        // retry.
        return Result.failure()
    }

    companion object {
        const val KEY_LATITUDE = "KEY_LATITUDE"
        const val KEY_LONGITUDE = "KEY_LONGITUDE"
        const val TAG = "LOCATIONUPDATEWORKER"

        fun schedule(context: Context, location: Location) {
            if (!PreferenceHolder.isPushEnabled) {
                PlatiniumLogger.w("push disabled")
                return
            }

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequest.Builder(LocationUpdateWorker::class.java)
                .setConstraints(constraints)
                .setInputData(
                    Data.Builder()
                        .putString(KEY_LATITUDE, location.latitude.toString())
                        .putString(KEY_LONGITUDE, location.longitude.toString())
                        .build()
                )
                .build()

            // REPLACE under one fixed name keeps only the newest location, because a pending older
            // update is cancelled.
            WorkManager.getInstance(context).beginUniqueWork(
                TAG,
                ExistingWorkPolicy.REPLACE,
                request
            ).enqueue()
        }
    }
}

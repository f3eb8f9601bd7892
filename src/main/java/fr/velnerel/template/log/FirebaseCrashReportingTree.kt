/*
 * A Timber tree that forwards warnings and errors to Crashlytics. It only receives logs once it is
 * planted in Timber.
 */
package fr.velnerel.template.log

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import timber.log.Timber

class FirebaseCrashReportingTree @Inject constructor(private val firebaseCrashlytics: FirebaseCrashlytics) : Timber.Tree() {

    /**
     * Sends warnings and errors to Crashlytics.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose, debug, info and assert priorities are dropped entirely.
        if (priority == Log.WARN || priority == Log.ERROR) {
            firebaseCrashlytics.log(message)
            // The message is always sent as a custom log. An exception is recorded only when a
            // throwable accompanies the call.
            t?.let {
                firebaseCrashlytics.recordException(it)
            }
        }
    }
}

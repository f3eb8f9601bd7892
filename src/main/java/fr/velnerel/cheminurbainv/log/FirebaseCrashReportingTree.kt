/*
 * Forwards every Timber log message to Crashlytics as a breadcrumb, ignoring priority and tag, and
 * records any attached throwable as a non-fatal exception.
 */
package fr.velnerel.cheminurbainv.log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class FirebaseCrashReportingTree(private val firebaseCrashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        firebaseCrashlytics.log(message)
        if (t != null) {
            firebaseCrashlytics.recordException(t)
        }
    }

}

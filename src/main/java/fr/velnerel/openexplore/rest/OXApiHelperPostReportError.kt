/*
 * Logs a failed report post as an error through Timber, keeping the throwable and its stack trace.
 */
package fr.velnerel.openexplore.rest

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object OXApiHelperPostReportError : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e, "[OX][ERROR] -> postReport")
    }
}

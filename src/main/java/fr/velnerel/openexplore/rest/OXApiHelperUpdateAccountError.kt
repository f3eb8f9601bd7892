/*
 * Logs a failed account update as an error through Timber, keeping the throwable and its stack
 * trace.
 */
package fr.velnerel.openexplore.rest

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object OXApiHelperUpdateAccountError : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        Timber.e(e, "[OX][ERROR] -> updateAccount")
    }
}

/*
 * Logs a failed point-comment post as an error through Timber, passing the throwable so its stack
 * trace is kept.
 */
package fr.velnerel.openexplore.rest

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object OXApiHelperPostPointCommentError : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e, "[OX][ERROR] -> postPointComment")
    }
}

/*
 * Logs every error that reaches the delPicture call through Timber at error level, with its stack
 * trace.
 */
package fr.velnerel.openexplore.rest

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object DelPictureErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "[OX][ERROR] -> delPicture")
    }
}

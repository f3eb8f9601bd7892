/*
 * Logs any failure of the picture upload through Timber at debug level, keeping the throwable.
 */
package fr.velnerel.openexplore.rest

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object OXApiHelperPostPictureError : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.d(e, "[OX][ERROR] -> postPicture")
    }
}

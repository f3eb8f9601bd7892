/*
 * Logs every error that reaches the passwordForgotten call through Timber at error level, together
 * with its stack trace.
 */
package fr.velnerel.openexplore.rest

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object PasswordForgottenErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "[OX][ERROR] -> passwordForgotten")
    }
}

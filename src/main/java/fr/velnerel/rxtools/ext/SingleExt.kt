/*
 * Scheduler shorthands for Single: from* picks where the source runs, and to* picks where its
 * single result or error arrives.
 */
package fr.velnerel.rxtools.ext

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Single<T>.fromComputation() = this.subscribeOn(Schedulers.computation())

fun <T> Single<T>.toComputation() = this.observeOn(Schedulers.computation())

fun <T> Single<T>.fromIO() = this.subscribeOn(Schedulers.io())

fun <T> Single<T>.toIO() = this.observeOn(Schedulers.io())

/**
 * observeOn affects only the operators after it, so call this last before subscribing from the UI.
 */
fun <T> Single<T>.toMainThread() = this.observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.fromIOToMain() = this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

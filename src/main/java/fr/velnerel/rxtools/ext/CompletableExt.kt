/*
 * Shorthands for Completable threading: from* sets where subscription work runs, and to* switches
 * where completion is delivered.
 */
package fr.velnerel.rxtools.ext

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun Completable.fromComputation() = this.subscribeOn(Schedulers.computation())

fun Completable.toComputation() = this.observeOn(Schedulers.computation())

fun Completable.fromIO() = this.subscribeOn(Schedulers.io())

fun Completable.toIO() = this.observeOn(Schedulers.io())

fun Completable.toMainThread() = this.observeOn(AndroidSchedulers.mainThread())

/**
 * Work runs on the IO pool, and completion arrives on the Android main thread.
 */
fun Completable.fromIOToMain() = this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

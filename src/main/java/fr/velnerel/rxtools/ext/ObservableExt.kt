/*
 * Scheduler shorthands for Observable: the from* variants pick where upstream emission starts, and
 * the to* variants move where downstream items are delivered.
 */
package fr.velnerel.rxtools.ext

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Only the subscribeOn nearest the source takes effect, so later from* calls in a chain do not
 * move the source.
 */
fun <T> Observable<T>.fromComputation() = this.subscribeOn(Schedulers.computation())

fun <T> Observable<T>.toComputation() = this.observeOn(Schedulers.computation())

fun <T> Observable<T>.fromIO() = this.subscribeOn(Schedulers.io())

fun <T> Observable<T>.toIO() = this.observeOn(Schedulers.io())

fun <T> Observable<T>.toMainThread() = this.observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.fromIOToMain() = this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

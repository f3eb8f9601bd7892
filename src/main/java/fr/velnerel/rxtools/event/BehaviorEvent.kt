/*
 * Wraps a BehaviorSubject so each new observer immediately receives the latest value set.
 */
package fr.velnerel.rxtools.event

import io.reactivex.subjects.BehaviorSubject

open class BehaviorEvent<T>(defaultValue: T? = null) {
    /**
     * A null default leaves the subject empty until the first set call.
     */
    private val subject: BehaviorSubject<T> = if (defaultValue != null) BehaviorSubject.createDefault<T>(defaultValue) else BehaviorSubject.create<T>()

    fun set(t: T) {
        subject.onNext(t!!)
    }

    fun getObs(): BehaviorSubject<T> = subject

    fun onError(throwable: Throwable) {
        subject.onError(throwable)
    }
}

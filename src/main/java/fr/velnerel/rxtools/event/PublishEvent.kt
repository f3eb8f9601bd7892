/*
 * Wraps a PublishSubject, so observers get only the values set after they subscribe.
 */
package fr.velnerel.rxtools.event

import io.reactivex.subjects.PublishSubject

open class PublishEvent<T>(defaultValue: T? = null) {
    private val subject = PublishSubject.create<T>()

    init {
        if (defaultValue != null) {
            subject.onNext(defaultValue)
        }
    }

    fun getObs(): PublishSubject<T> = subject

    fun set(t: T) {
        subject.onNext(t!!)
    }

    /**
     * Terminates the subject, so later set calls reach no observer.
     */
    fun onError(throwable: Throwable) {
        subject.onError(throwable)
    }
}

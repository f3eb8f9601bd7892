/*
 * Calendar helpers that read and write the time in seconds and reset a date to midnight.
 */
package fr.velnerel.kotlintools.ext

import java.util.Calendar

var Calendar.timeInSeconds: Long
    get() = timeInMillis.toUnixTimestamp()
    set(value) {
        timeInMillis = value.toMillis()
    }

fun Calendar.clearToDay() {
    set(Calendar.MILLISECOND, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.HOUR_OF_DAY, 0)
}

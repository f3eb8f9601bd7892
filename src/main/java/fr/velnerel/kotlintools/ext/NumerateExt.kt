/*
 * Converts milliseconds to and from seconds with a factor of 1000, and formats minutes.
 */
package fr.velnerel.kotlintools.ext

fun Long.toUnixTimestamp() = this / 1000
fun Int.toUnixTimestamp() = this / 1000

/**
 * 135 gives "2h15" and 65 gives "1h5", with no zero padding.
 */
fun Int.toDurationFormatted() = "${this / 60}h${this % 60}"
fun Long.toDurationFormatted() = "${this / 60}h${this % 60}"

fun Int.toMillis() = this * 1000
fun Long.toMillis() = this * 1000

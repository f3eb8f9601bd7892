/*
 * Date helpers over epoch milliseconds: one formats a date in the configuration's first locale,
 * the other moves a time back to the start of its day.
 */
package fr.velnerel.template.ext

import android.content.Context
import fr.velnerel.template.utils.date.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The [date] (in milliseconds) written in [format] in the language of the [context]; null without a date.
 */
fun formatDate(context: Context, date: Long?, format: DateFormat): String? =
    date?.let { SimpleDateFormat(format.pattern, context.resources.configuration.locales[0]).format(Date(it)) }

/**
 * The start (midnight) of the day of [time], in milliseconds.
 */
fun getDateWithResetHoursSecondsMinutes(time: Long): Long =
    Calendar.getInstance().apply {
        // Calendar.getInstance uses the default time zone, so the result is local midnight and
        // depends on the device's zone.
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

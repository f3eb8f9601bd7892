package fr.velnerel.template.utils.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@Suppress("EnumEntryName")
enum class DateFormat(val pattern: String) {
    dd_MMMM_yyyy("dd MMMM yyyy"),
    dd_MM_yyyy("dd/MM/yyyy"),
    EEEE_dd_MMMM("EEEE dd MMMM"),
    dd_MMM_yyyy("dd MMM yyyy"),
    dd_MMM("dd MMM")
}

/**
 * This date (in milliseconds) written in [format] in the device's language; null without a date.
 */
fun Long?.formatDate(format: DateFormat): String? =
    this?.let { SimpleDateFormat(format.pattern, Locale.getDefault()).format(Date(it)) }

/**
 * This date (in milliseconds) as the lists show it, e.g. "05 mars 2024".
 */
fun Long.dateToDisplay(): String = formatDate(DateFormat.dd_MMM_yyyy).orEmpty()

/**
 * A duration in milliseconds as "2h05", or "45 min" under an hour.
 */
fun formatDuration(duration: Long): String {
    val hours = TimeUnit.MILLISECONDS.toHours(duration)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
    return if (hours > 0) String.format(Locale.ROOT, "%dh%02d", hours, minutes) else "$minutes min"
}

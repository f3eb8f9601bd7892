package fr.velnerel.kotlintools.ext

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.format.DateFormat
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

fun isVersionMoreOrEqual(versionRequired: Int) = Build.VERSION.SDK_INT >= versionRequired

/**
 * Converts value from the given unit (dp by default) to pixels, e.g. 8 dp at density 2.0 gives 16.
 */
fun Context.dip(value: Float, type: Int = TypedValue.COMPLEX_UNIT_DIP): Float {
    return TypedValue.applyDimension(type, value, resources.displayMetrics)
}

/**
 * Uses AppCompat resolution so vector drawables also load on older API levels.
 */
fun Context.getDrawableCompat(resId: Int): Drawable? {
    return AppCompatResources.getDrawable(this, resId)
}

fun Context.getColorCompat(resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

/**
 * Renvoi la date formattée en fonction du format défini au niveau du système (ex: dd/MM/yyyy)
 */
fun Context.getDateStringFromTimeInSeconds(timeInSeconds: Long): String =
    DateFormat.getDateFormat(this).format(timeInSeconds.toMillis())

/**
 * Renvoi la date formattée en format 'long text' en fonction du format défini au niveau du système (ex: dd MMM yyyy)
 */
fun Context.getTextDateStringFromTimeInSeconds(timeInSeconds: Long): String =
    DateFormat.getMediumDateFormat(this).format(timeInSeconds.toMillis())

/**
 * Renvoi une heure formattée en fonction du format défini au niveau du système
 */
fun Context.getTimeFromTimeInSeconds(timeInSeconds: Long): String =
    DateFormat.getTimeFormat(this).format(timeInSeconds.toMillis())

fun Context.getAppVersion(): String {
    try {
        val packageInfo = packageManager?.getPackageInfo(applicationContext?.packageName!!, 0)
        if (packageInfo != null) {
            // Formats as "versionName (versionCode)", e.g. "1.2 (12)".
            return String.format("%s (%d)", packageInfo.versionName, packageInfo.versionCode)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // nothing
    }

    // Empty string when the package info cannot be read.
    return ""
}

/*
 * Converts dp to pixels through the display metrics, and reads a whole stream as text.
 */
package fr.velnerel.template.ext

import android.content.Context
import android.util.TypedValue
import java.io.InputStream

/**
 * The pixel value is truncated: 3 dp at density 1.5 gives 4.5, so 4.
 */
fun dpToPx(context: Context, dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

fun InputStream.inputStreamToString(): String = bufferedReader().use { it.readText() }

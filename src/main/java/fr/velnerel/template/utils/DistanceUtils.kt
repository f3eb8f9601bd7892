/*
 * Shows whole kilometres from 1000 up and metres below that, truncating toward zero: 1999 gives 1
 * and -1500 gives -1.
 */
package fr.velnerel.template.utils

import android.content.Context
import fr.velnerel.template.R
import kotlin.math.abs

fun formatDistance(distance: Long, context: Context): String {
    return if (abs(distance) >= 1000) {
        context.getString(R.string.generic_distance_km_only, (distance / 1000).toString())
    } else {
        context.getString(R.string.generic_distance_meter_only, distance.toString())
    }
}

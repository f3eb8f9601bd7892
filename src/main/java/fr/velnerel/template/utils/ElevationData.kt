/*
 * Chart entries, distance and denivele totals built for a track selection.
 */
package fr.velnerel.template.utils

import com.github.mikephil.charting.data.Entry

data class ElevationData(
    val entries: List<Entry>,
    val distance: Float,
    val deniveleNeg: Int,
    val denivelePos: Int
)

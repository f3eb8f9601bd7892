/*
 * Constant measures for the page's back layer, shared by whatever lays out its backdrop and pager.
 */
package fr.velnerel.template.ui.page

import androidx.compose.ui.unit.dp

/**
 * Measures of the page's back layer: the backdrop offset (in pixels) over which the title fades in,
 * and the margins around the pager indicator.
 */
object TopAttributes {
    const val maxHeightOffset = 300f
    val marginPagerTop = 10.dp
    val marginPagerBottom = 10.dp
}

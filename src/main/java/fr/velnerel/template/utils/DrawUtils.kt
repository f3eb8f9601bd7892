package fr.velnerel.template.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * Display a line on left border in color.
 *
 * @param lineWidth Line width
 * @param colorStart First color
 * @param colorEnd Second color
 * @param percent Percent color to display
 */
fun Modifier.drawIndicatorLine(
    lineWidth: Float,
    colorStart: Color,
    colorEnd: Color,
    percent: Float,
): Modifier {
    // Draws a vertical line on the left edge: colorStart from the top down to percent of the
    // height, colorEnd below it. For example, a height of 200 with percent 0.25 splits at y = 50.
    return drawBehind {
        // lineWidth is given in dp and converted to pixels.
        val width = lineWidth * density
        val startY = 0F
        val splitY = size.height * percent
        val endY = size.height
        drawLine(
            color = colorStart,
            start = Offset(x = 0F, y = startY),
            end = Offset(x = 0F, y = splitY),
            strokeWidth = width,
        )
        drawLine(
            color = colorEnd,
            start = Offset(x = 0F, y = splitY),
            end = Offset(x = 0F, y = endY),
            strokeWidth = width,
        )
    }
}

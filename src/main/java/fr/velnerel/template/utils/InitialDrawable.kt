/*
 * Draws a user's initials in bold white, centred on a filled circle of the given background
 * colour. The size is fixed at construction. iconSize is truncated to whole pixels, and the bounds
 * become a square of that size. The intrinsic width and height report those bounds, and the text
 * size is a third of the side. Alpha and colour filters are ignored, and opacity is reported as
 * opaque.
 */
package fr.velnerel.template.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlin.math.min
import kotlin.math.roundToInt

class InitialDrawable private constructor(
    private val userInitials: String,
    backgroundColor: Color,
    iconSize: Float
) : Drawable() {

    companion object {
        fun fromUserInitial(userInitials: String, backgroundColor: Color, iconSize: Float): InitialDrawable {
            return InitialDrawable(userInitials, backgroundColor, iconSize)
        }
    }

    /**
     * Declared before textPaint and init, which both read it, because Kotlin initializes
     * properties in order.
     */
    val size = iconSize.toInt()
    private val paintBg = Paint().apply {
        color = backgroundColor.toArgb()
    }

    private val textPaint = TextPaint().apply {
        color = Color.White.toArgb()
        textAlign = Paint.Align.CENTER
        // For an iconSize of 96.7, size is 96 and the text is 32 pixels.
        textSize = (size / 3F).roundToInt().toFloat()
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    init {
        setBounds(0, 0, size, size)
    }

    override fun setAlpha(alpha: Int) {
        // Do nothing
    }

    override fun getOpacity(): Int = PixelFormat.OPAQUE

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do nothing
    }

    override fun getIntrinsicWidth(): Int = bounds.width()

    override fun getIntrinsicHeight(): Int = bounds.height()

    override fun draw(canvas: Canvas) {
        // Circle background
        val width = bounds.width()
        val height = bounds.height()
        val radius = min(width, height) / 2F
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), radius, paintBg)

        // Text
        canvas.drawText(
            userInitials,
            bounds.width() / 2F,
            bounds.height() / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
            textPaint
        )
    }
}

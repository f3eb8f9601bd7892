/*
 * Provides a FrameLayout bubble whose text is set by setTitle, and a helper that renders any view,
 * such as that bubble, into a bitmap a map can use as an image.
 */
package fr.velnerel.template.ui.openexplore.map.mapbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import fr.velnerel.template.databinding.MapBubbleInformationBinding

/**
 * The bubble drawn over a map symbol: a card holding one line of text.
 */
class MapBubbleInformation(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = MapBubbleInformationBinding.inflate(LayoutInflater.from(context), this)

    fun setTitle(title: String?) {
        binding.textViewMapBubbleInformation.text = title
    }
}

/**
 * Draws the view, measured at its own size, into a new bitmap (for a map image).
 */
fun generateBitmapFromView(view: View): Bitmap {
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    // Measure and layout must run before draw, or the view has no size and draws nothing.
    view.measure(spec, spec)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    // createBitmap rejects a zero width or height, so an empty view yields a 1 by 1 bitmap.
    val bitmap = Bitmap.createBitmap(view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

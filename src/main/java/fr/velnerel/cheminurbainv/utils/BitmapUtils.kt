/*
 * Downloads an image and fits it into a bitmap of 35 × 50 dp. bitmapFromUrl decodes the HTTP
 * stream on the calling thread and passes the result to getResizedBitmap, which scales the image
 * to the target width and centres it vertically. dpToPx converts sizes using the screen's
 * horizontal dpi.
 */
package fr.velnerel.cheminurbainv.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.DisplayMetrics
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.roundToInt

object BitmapUtils {
    fun bitmapFromUrl(context: Context, url: String): Bitmap {
        val urlPath = URL(url)
        val connection = urlPath.openConnection() as HttpURLConnection
        // Blocking network call. decodeStream yields null for data it cannot decode, and that null
        // then fails the non-null parameter of getResizedBitmap.
        connection.connect()
        val input = connection.inputStream

        val bitmap = BitmapFactory.decodeStream(input)
        return getResizedBitmap(bitmap, dpToPx(context, 35), dpToPx(context, 50))
    }

    /** Scale the bitmap to the new width and center it vertically in the new size  */
    fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        //fit X
        val scaleX = newWidth / width.toFloat()

        val xTranslation = 0.0f
        // Example: a 100 × 200 image into 50 × 50 gives scaleX 0.5 and yTranslation (50 − 100) / 2
        // = −25, so equal parts of the top and bottom are cropped.
        val yTranslation = (newHeight - height * scaleX) / 2.0f

        val transformation = Matrix()
        transformation.postTranslate(xTranslation, yTranslation)
        // preScale makes the scale apply before the translation, so the offset is measured in
        // output pixels.
        transformation.preScale(scaleX, scaleX)

        val paint = Paint()
        paint.isFilterBitmap = true

        canvas.drawBitmap(bm, transformation, paint)

        return output
    }

    /** Convert dp value to pixels  */
    fun dpToPx(context: Context, dp: Int): Int {
        val metrics = context.resources.displayMetrics
        // Based on xdpi rather than the density bucket; at 320 xdpi, 35 dp becomes 35 × 2 = 70 px.
        val px = dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
        return px.roundToInt()
    }
}

/*
 * Downloads each type's picture with Coil on the IO dispatcher, sized to 30 dp, and returns the
 * decoded bitmaps keyed by type id. Types without a picture, or whose load does not succeed, get
 * no entry in the map. A null list yields an empty map.
 */
package fr.velnerel.template.ui.openexplore.map.mapbox.managers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.ext.dpToPx
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageManager @Inject constructor(@ApplicationContext private val context: Context) {

    suspend fun createTypesImages(types: List<Type>?): HashMap<String, Bitmap> =
        withContext(Dispatchers.IO) {
            val map = HashMap<String, Bitmap>()
            types?.forEach {
                val url = it.picture
                if (url != null) {
                    val imageLoader = ImageLoader(context)
                    // Disabling hardware bitmaps keeps the pixels in ordinary memory, so they can
                    // be read from the returned bitmap.
                    val request = ImageRequest.Builder(context)
                        .data(url)
                        .size(dpToPx(context, 30))
                        .allowHardware(false)
                        .build()
                    // Suspends until the request finishes, then checks whether it succeeded.
                    val responseImage = imageLoader.execute(request)
                    if (responseImage is SuccessResult) {
                        val bitmapImage = responseImage.drawable
                        val img = (bitmapImage as BitmapDrawable).bitmap
                        // If two types share an id, the later bitmap overwrites the earlier one.
                        map[it.id] = img
                    }
                }
            }
            return@withContext map
        }
}
